/*
 * One shared instance, built privately with the string metadata_type_046.
 */
package unnamed;

public class MetadataType046 extends MetadataType {
    public static final MetadataType046 INSTANCE = new MetadataType046();

    private MetadataType046() {
        super("metadata_type_046");
    }
}
