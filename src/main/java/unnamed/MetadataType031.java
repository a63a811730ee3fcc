/*
 * Holds the only instance of the metadata type named metadata_type_031.
 */
package unnamed;

public class MetadataType031 extends MetadataType {
    public static final MetadataType031 INSTANCE = new MetadataType031();

    private MetadataType031() {
        super("metadata_type_031");
    }
}
