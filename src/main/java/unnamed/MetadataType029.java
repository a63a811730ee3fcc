/*
 * Holds the only instance of the metadata type named metadata_type_029.
 */
package unnamed;

public class MetadataType029 extends MetadataType {
    public static final MetadataType029 INSTANCE = new MetadataType029();

    private MetadataType029() {
        super("metadata_type_029");
    }
}
