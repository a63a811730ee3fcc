/*
 * One shared instance, built privately with the string metadata_type_063.
 */
package unnamed;

public class MetadataType063 extends MetadataType {
    public static final MetadataType063 INSTANCE = new MetadataType063();

    private MetadataType063() {
        super("metadata_type_063");
    }
}
