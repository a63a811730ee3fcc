/*
 * Holds the only instance of the metadata type named metadata_type_020.
 */
package unnamed;

public class MetadataType020 extends MetadataType {
    public static final MetadataType020 INSTANCE = new MetadataType020();

    private MetadataType020() {
        super("metadata_type_020");
    }
}
