/*
 * One shared instance, built privately with the string metadata_type_158.
 */
package unnamed;

public class MetadataType158 extends MetadataType {
    public static final MetadataType158 INSTANCE = new MetadataType158();

    private MetadataType158() {
        super("metadata_type_158");
    }
}
