/*
 * One shared instance, built privately with the string metadata_type_118.
 */
package unnamed;

public class MetadataType118 extends MetadataType {
    public static final MetadataType118 INSTANCE = new MetadataType118();

    private MetadataType118() {
        super("metadata_type_118");
    }
}
