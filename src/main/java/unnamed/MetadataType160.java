/*
 * One shared instance, built privately with the string metadata_type_160.
 */
package unnamed;

public class MetadataType160 extends MetadataType {
    public static final MetadataType160 INSTANCE = new MetadataType160();

    private MetadataType160() {
        super("metadata_type_160");
    }
}
