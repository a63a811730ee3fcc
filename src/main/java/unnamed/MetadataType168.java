/*
 * One shared instance, built privately with the string metadata_type_168.
 */
package unnamed;

public class MetadataType168 extends MetadataType {
    public static final MetadataType168 INSTANCE = new MetadataType168();

    private MetadataType168() {
        super("metadata_type_168");
    }
}
