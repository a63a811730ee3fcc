/*
 * One shared instance, built privately with the string metadata_type_049.
 */
package unnamed;

public class MetadataType049 extends MetadataType {
    public static final MetadataType049 INSTANCE = new MetadataType049();

    private MetadataType049() {
        super("metadata_type_049");
    }
}
