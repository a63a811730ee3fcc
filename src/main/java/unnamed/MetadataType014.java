/*
 * Holds the only instance of the metadata type named metadata_type_014.
 */
package unnamed;

public class MetadataType014 extends MetadataType {
    public static final MetadataType014 INSTANCE = new MetadataType014();

    private MetadataType014() {
        super("metadata_type_014");
    }
}
