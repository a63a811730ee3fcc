/*
 * One shared instance, built privately with the string metadata_type_091.
 */
package unnamed;

public class MetadataType091 extends MetadataType {
    public static final MetadataType091 INSTANCE = new MetadataType091();

    private MetadataType091() {
        super("metadata_type_091");
    }
}
