/*
 * Holds the only instance of the metadata type named metadata_type_006.
 */
package unnamed;

public class MetadataType006 extends MetadataType {
    public static final MetadataType006 INSTANCE = new MetadataType006();

    private MetadataType006() {
        super("metadata_type_006");
    }
}
