/*
 * One shared instance, built privately with the string metadata_type_038.
 */
package unnamed;

public class MetadataType038 extends MetadataType {
    public static final MetadataType038 INSTANCE = new MetadataType038();

    private MetadataType038() {
        super("metadata_type_038");
    }
}
