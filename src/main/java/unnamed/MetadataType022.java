/*
 * Holds the only instance of the metadata type named metadata_type_022.
 */
package unnamed;

public class MetadataType022 extends MetadataType {
    public static final MetadataType022 INSTANCE = new MetadataType022();

    private MetadataType022() {
        super("metadata_type_022");
    }
}
