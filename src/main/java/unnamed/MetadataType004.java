/*
 * Holds the only instance of the metadata type named metadata_type_004.
 */
package unnamed;

public class MetadataType004 extends MetadataType {
    public static final MetadataType004 INSTANCE = new MetadataType004();

    private MetadataType004() {
        super("metadata_type_004");
    }
}
