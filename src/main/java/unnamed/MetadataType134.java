/*
 * One shared instance, built privately with the string metadata_type_134.
 */
package unnamed;

public class MetadataType134 extends MetadataType {
    public static final MetadataType134 INSTANCE = new MetadataType134();

    private MetadataType134() {
        super("metadata_type_134");
    }
}
