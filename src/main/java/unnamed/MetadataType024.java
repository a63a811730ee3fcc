/*
 * Holds the only instance of the metadata type named metadata_type_024.
 */
package unnamed;

public class MetadataType024 extends MetadataType {
    public static final MetadataType024 INSTANCE = new MetadataType024();

    private MetadataType024() {
        super("metadata_type_024");
    }
}
