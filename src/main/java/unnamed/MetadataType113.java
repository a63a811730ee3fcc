/*
 * One shared instance, built privately with the string metadata_type_113.
 */
package unnamed;

public class MetadataType113 extends MetadataType {
    public static final MetadataType113 INSTANCE = new MetadataType113();

    private MetadataType113() {
        super("metadata_type_113");
    }
}
