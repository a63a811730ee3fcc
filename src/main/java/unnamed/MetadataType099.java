/*
 * One shared instance, built privately with the string metadata_type_099.
 */
package unnamed;

public class MetadataType099 extends MetadataType {
    public static final MetadataType099 INSTANCE = new MetadataType099();

    private MetadataType099() {
        super("metadata_type_099");
    }
}
