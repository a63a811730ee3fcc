/*
 * Holds the only instance of the metadata type named metadata_type_007.
 */
package unnamed;

public class MetadataType007 extends MetadataType {
    public static final MetadataType007 INSTANCE = new MetadataType007();

    private MetadataType007() {
        super("metadata_type_007");
    }
}
