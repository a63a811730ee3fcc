/*
 * Holds the only instance of the metadata type named metadata_type_012.
 */
package unnamed;

public class MetadataType012 extends MetadataType {
    public static final MetadataType012 INSTANCE = new MetadataType012();

    private MetadataType012() {
        super("metadata_type_012");
    }
}
