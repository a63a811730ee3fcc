/*
 * Holds the only instance of the metadata type named metadata_type_009.
 */
package unnamed;

public class MetadataType009 extends MetadataType {
    public static final MetadataType009 INSTANCE = new MetadataType009();

    private MetadataType009() {
        super("metadata_type_009");
    }
}
