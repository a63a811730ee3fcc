/*
 * One shared instance, built privately with the string metadata_type_055.
 */
package unnamed;

public class MetadataType055 extends MetadataType {
    public static final MetadataType055 INSTANCE = new MetadataType055();

    private MetadataType055() {
        super("metadata_type_055");
    }
}
