/*
 * One shared instance, built privately with the string metadata_type_146.
 */
package unnamed;

public class MetadataType146 extends MetadataType {
    public static final MetadataType146 INSTANCE = new MetadataType146();

    private MetadataType146() {
        super("metadata_type_146");
    }
}
