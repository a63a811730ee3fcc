/*
 * One shared instance, built privately with the string metadata_type_095.
 */
package unnamed;

public class MetadataType095 extends MetadataType {
    public static final MetadataType095 INSTANCE = new MetadataType095();

    private MetadataType095() {
        super("metadata_type_095");
    }
}
