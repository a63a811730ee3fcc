/*
 * One shared instance, built privately with the string metadata_type_086.
 */
package unnamed;

public class MetadataType086 extends MetadataType {
    public static final MetadataType086 INSTANCE = new MetadataType086();

    private MetadataType086() {
        super("metadata_type_086");
    }
}
