/*
 * One shared instance, built privately with the string metadata_type_132.
 */
package unnamed;

public class MetadataType132 extends MetadataType {
    public static final MetadataType132 INSTANCE = new MetadataType132();

    private MetadataType132() {
        super("metadata_type_132");
    }
}
