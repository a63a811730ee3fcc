/*
 * One shared instance, built privately with the string metadata_type_037.
 */
package unnamed;

public class MetadataType037 extends MetadataType {
    public static final MetadataType037 INSTANCE = new MetadataType037();

    private MetadataType037() {
        super("metadata_type_037");
    }
}
