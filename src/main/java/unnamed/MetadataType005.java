/*
 * Holds the only instance of the metadata type named metadata_type_005.
 */
package unnamed;

public class MetadataType005 extends MetadataType {
    public static final MetadataType005 INSTANCE = new MetadataType005();

    private MetadataType005() {
        super("metadata_type_005");
    }
}
