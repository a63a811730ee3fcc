/*
 * One shared instance, built privately with the string metadata_type_036.
 */
package unnamed;

public class MetadataType036 extends MetadataType {
    public static final MetadataType036 INSTANCE = new MetadataType036();

    private MetadataType036() {
        super("metadata_type_036");
    }
}
