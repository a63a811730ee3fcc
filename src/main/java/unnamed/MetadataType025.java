/*
 * Holds the only instance of the metadata type named metadata_type_025.
 */
package unnamed;

public class MetadataType025 extends MetadataType {
    public static final MetadataType025 INSTANCE = new MetadataType025();

    private MetadataType025() {
        super("metadata_type_025");
    }
}
