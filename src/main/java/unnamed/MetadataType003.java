/*
 * Holds the only instance of the metadata type named metadata_type_003.
 */
package unnamed;

public class MetadataType003 extends MetadataType {
    public static final MetadataType003 INSTANCE = new MetadataType003();

    private MetadataType003() {
        super("metadata_type_003");
    }
}
