/*
 * Holds the only instance of the metadata type named metadata_type_013.
 */
package unnamed;

public class MetadataType013 extends MetadataType {
    public static final MetadataType013 INSTANCE = new MetadataType013();

    private MetadataType013() {
        super("metadata_type_013");
    }
}
