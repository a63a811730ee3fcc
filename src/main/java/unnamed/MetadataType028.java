/*
 * Holds the only instance of the metadata type named metadata_type_028.
 */
package unnamed;

public class MetadataType028 extends MetadataType {
    public static final MetadataType028 INSTANCE = new MetadataType028();

    private MetadataType028() {
        super("metadata_type_028");
    }
}
