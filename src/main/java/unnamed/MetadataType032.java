/*
 * Holds the only instance of the metadata type named metadata_type_032.
 */
package unnamed;

public class MetadataType032 extends MetadataType {
    public static final MetadataType032 INSTANCE = new MetadataType032();

    private MetadataType032() {
        super("metadata_type_032");
    }
}
