/*
 * Holds the only instance of the metadata type named metadata_type_002.
 */
package unnamed;

public class MetadataType002 extends MetadataType {
    public static final MetadataType002 INSTANCE = new MetadataType002();

    private MetadataType002() {
        super("metadata_type_002");
    }
}
