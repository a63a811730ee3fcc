/*
 * One shared instance, built privately with the string metadata_type_111.
 */
package unnamed;

public class MetadataType111 extends MetadataType {
    public static final MetadataType111 INSTANCE = new MetadataType111();

    private MetadataType111() {
        super("metadata_type_111");
    }
}
