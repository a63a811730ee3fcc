/*
 * One shared instance, built privately with the string metadata_type_033.
 */
package unnamed;

public class MetadataType033 extends MetadataType {
    public static final MetadataType033 INSTANCE = new MetadataType033();

    private MetadataType033() {
        super("metadata_type_033");
    }
}
