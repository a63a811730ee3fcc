/*
 * Holds the only instance of the metadata type named metadata_type_011.
 */
package unnamed;

public class MetadataType011 extends MetadataType {
    public static final MetadataType011 INSTANCE = new MetadataType011();

    private MetadataType011() {
        super("metadata_type_011");
    }
}
