/*
 * One shared instance, built privately with the string metadata_type_123.
 */
package unnamed;

public class MetadataType123 extends MetadataType {
    public static final MetadataType123 INSTANCE = new MetadataType123();

    private MetadataType123() {
        super("metadata_type_123");
    }
}
