/*
 * One shared instance, built privately with the string metadata_type_161.
 */
package unnamed;

public class MetadataType161 extends MetadataType {
    public static final MetadataType161 INSTANCE = new MetadataType161();

    private MetadataType161() {
        super("metadata_type_161");
    }
}
