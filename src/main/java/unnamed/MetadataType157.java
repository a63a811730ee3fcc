/*
 * One shared instance, built privately with the string metadata_type_157.
 */
package unnamed;

public class MetadataType157 extends MetadataType {
    public static final MetadataType157 INSTANCE = new MetadataType157();

    private MetadataType157() {
        super("metadata_type_157");
    }
}
