/*
 * Holds the only instance of the metadata type named metadata_type_010.
 */
package unnamed;

public class MetadataType010 extends MetadataType {
    public static final MetadataType010 INSTANCE = new MetadataType010();

    private MetadataType010() {
        super("metadata_type_010");
    }
}
