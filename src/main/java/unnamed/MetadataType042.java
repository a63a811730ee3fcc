/*
 * One shared instance, built privately with the string metadata_type_042.
 */
package unnamed;

public class MetadataType042 extends MetadataType {
    public static final MetadataType042 INSTANCE = new MetadataType042();

    private MetadataType042() {
        super("metadata_type_042");
    }
}
