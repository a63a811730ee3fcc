/*
 * Holds the only instance of the metadata type named metadata_type_008.
 */
package unnamed;

public class MetadataType008 extends MetadataType {
    public static final MetadataType008 INSTANCE = new MetadataType008();

    private MetadataType008() {
        super("metadata_type_008");
    }
}
