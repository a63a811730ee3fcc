/*
 * Holds the only instance of the metadata type named metadata_type_023.
 */
package unnamed;

public class MetadataType023 extends MetadataType {
    public static final MetadataType023 INSTANCE = new MetadataType023();

    private MetadataType023() {
        super("metadata_type_023");
    }
}
