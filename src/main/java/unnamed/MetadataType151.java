/*
 * One shared instance, built privately with the string metadata_type_151.
 */
package unnamed;

public class MetadataType151 extends MetadataType {
    public static final MetadataType151 INSTANCE = new MetadataType151();

    private MetadataType151() {
        super("metadata_type_151");
    }
}
