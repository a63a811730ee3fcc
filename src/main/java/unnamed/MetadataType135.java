/*
 * One shared instance, built privately with the string metadata_type_135.
 */
package unnamed;

public class MetadataType135 extends MetadataType {
    public static final MetadataType135 INSTANCE = new MetadataType135();

    private MetadataType135() {
        super("metadata_type_135");
    }
}
