/*
 * Holds the only instance of the metadata type named metadata_type_001.
 */
package unnamed;

public class MetadataType001 extends MetadataType {
    public static final MetadataType001 INSTANCE = new MetadataType001();

    private MetadataType001() {
        super("metadata_type_001");
    }
}
