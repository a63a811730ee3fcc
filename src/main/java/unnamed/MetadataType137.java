/*
 * One shared instance, built privately with the string metadata_type_137.
 */
package unnamed;

public class MetadataType137 extends MetadataType {
    public static final MetadataType137 INSTANCE = new MetadataType137();

    private MetadataType137() {
        super("metadata_type_137");
    }
}
