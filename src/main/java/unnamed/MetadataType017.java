/*
 * Holds the only instance of the metadata type named metadata_type_017.
 */
package unnamed;

public class MetadataType017 extends MetadataType {
    public static final MetadataType017 INSTANCE = new MetadataType017();

    private MetadataType017() {
        super("metadata_type_017");
    }
}
