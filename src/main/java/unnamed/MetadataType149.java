/*
 * One shared instance, built privately with the string metadata_type_149.
 */
package unnamed;

public class MetadataType149 extends MetadataType {
    public static final MetadataType149 INSTANCE = new MetadataType149();

    private MetadataType149() {
        super("metadata_type_149");
    }
}
