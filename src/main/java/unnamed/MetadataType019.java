/*
 * Holds the only instance of the metadata type named metadata_type_019.
 */
package unnamed;

public class MetadataType019 extends MetadataType {
    public static final MetadataType019 INSTANCE = new MetadataType019();

    private MetadataType019() {
        super("metadata_type_019");
    }
}
