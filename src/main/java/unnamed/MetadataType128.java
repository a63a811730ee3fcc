/*
 * One shared instance, built privately with the string metadata_type_128.
 */
package unnamed;

public class MetadataType128 extends MetadataType {
    public static final MetadataType128 INSTANCE = new MetadataType128();

    private MetadataType128() {
        super("metadata_type_128");
    }
}
