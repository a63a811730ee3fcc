/*
 * Holds the only instance of the metadata type named metadata_type_027.
 */
package unnamed;

public class MetadataType027 extends MetadataType {
    public static final MetadataType027 INSTANCE = new MetadataType027();

    private MetadataType027() {
        super("metadata_type_027");
    }
}
