/*
 * Holds the only instance of the metadata type named metadata_type_030.
 */
package unnamed;

public class MetadataType030 extends MetadataType {
    public static final MetadataType030 INSTANCE = new MetadataType030();

    private MetadataType030() {
        super("metadata_type_030");
    }
}
