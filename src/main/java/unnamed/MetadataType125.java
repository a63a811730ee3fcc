/*
 * One shared instance, built privately with the string metadata_type_125.
 */
package unnamed;

public class MetadataType125 extends MetadataType {
    public static final MetadataType125 INSTANCE = new MetadataType125();

    private MetadataType125() {
        super("metadata_type_125");
    }
}
