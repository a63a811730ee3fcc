/*
 * Holds the only instance of the metadata type named metadata_type_026.
 */
package unnamed;

public class MetadataType026 extends MetadataType {
    public static final MetadataType026 INSTANCE = new MetadataType026();

    private MetadataType026() {
        super("metadata_type_026");
    }
}
