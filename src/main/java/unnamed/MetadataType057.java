/*
 * One shared instance, built privately with the string metadata_type_057.
 */
package unnamed;

public class MetadataType057 extends MetadataType {
    public static final MetadataType057 INSTANCE = new MetadataType057();

    private MetadataType057() {
        super("metadata_type_057");
    }
}
