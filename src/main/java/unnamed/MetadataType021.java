/*
 * Holds the only instance of the metadata type named metadata_type_021.
 */
package unnamed;

public class MetadataType021 extends MetadataType {
    public static final MetadataType021 INSTANCE = new MetadataType021();

    private MetadataType021() {
        super("metadata_type_021");
    }
}
