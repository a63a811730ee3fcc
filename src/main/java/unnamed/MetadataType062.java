/*
 * One shared instance, built privately with the string metadata_type_062.
 */
package unnamed;

public class MetadataType062 extends MetadataType {
    public static final MetadataType062 INSTANCE = new MetadataType062();

    private MetadataType062() {
        super("metadata_type_062");
    }
}
