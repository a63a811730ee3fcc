/*
 * One shared instance, built privately with the string metadata_type_075.
 */
package unnamed;

public class MetadataType075 extends MetadataType {
    public static final MetadataType075 INSTANCE = new MetadataType075();

    private MetadataType075() {
        super("metadata_type_075");
    }
}
