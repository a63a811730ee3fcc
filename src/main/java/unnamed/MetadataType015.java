/*
 * Holds the only instance of the metadata type named metadata_type_015.
 */
package unnamed;

public class MetadataType015 extends MetadataType {
    public static final MetadataType015 INSTANCE = new MetadataType015();

    private MetadataType015() {
        super("metadata_type_015");
    }
}
