/*
 * One shared instance, built privately with the string metadata_type_138.
 */
package unnamed;

public class MetadataType138 extends MetadataType {
    public static final MetadataType138 INSTANCE = new MetadataType138();

    private MetadataType138() {
        super("metadata_type_138");
    }
}
