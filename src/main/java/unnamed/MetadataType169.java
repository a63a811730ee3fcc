/*
 * One shared instance, built privately with the string metadata_type_169.
 */
package unnamed;

public class MetadataType169 extends MetadataType {
    public static final MetadataType169 INSTANCE = new MetadataType169();

    private MetadataType169() {
        super("metadata_type_169");
    }
}
