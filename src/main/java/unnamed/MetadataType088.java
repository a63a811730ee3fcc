/*
 * One shared instance, built privately with the string metadata_type_088.
 */
package unnamed;

public class MetadataType088 extends MetadataType {
    public static final MetadataType088 INSTANCE = new MetadataType088();

    private MetadataType088() {
        super("metadata_type_088");
    }
}
