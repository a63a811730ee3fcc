/*
 * Holds the only instance of the metadata type named metadata_type_016.
 */
package unnamed;

public class MetadataType016 extends MetadataType {
    public static final MetadataType016 INSTANCE = new MetadataType016();

    private MetadataType016() {
        super("metadata_type_016");
    }
}
