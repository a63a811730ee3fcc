/*
 * Holds the only instance of the metadata type named metadata_type_018.
 */
package unnamed;

public class MetadataType018 extends MetadataType {
    public static final MetadataType018 INSTANCE = new MetadataType018();

    private MetadataType018() {
        super("metadata_type_018");
    }
}
