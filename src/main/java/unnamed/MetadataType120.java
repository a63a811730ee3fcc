/*
 * One shared instance, built privately with the string metadata_type_120.
 */
package unnamed;

public class MetadataType120 extends MetadataType {
    public static final MetadataType120 INSTANCE = new MetadataType120();

    private MetadataType120() {
        super("metadata_type_120");
    }
}
