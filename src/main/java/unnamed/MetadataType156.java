/*
 * One shared instance, built privately with the string metadata_type_156.
 */
package unnamed;

public class MetadataType156 extends MetadataType {
    public static final MetadataType156 INSTANCE = new MetadataType156();

    private MetadataType156() {
        super("metadata_type_156");
    }
}
