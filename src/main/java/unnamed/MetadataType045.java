/*
 * One shared instance, built privately with the string metadata_type_045.
 */
package unnamed;

public class MetadataType045 extends MetadataType {
    public static final MetadataType045 INSTANCE = new MetadataType045();

    private MetadataType045() {
        super("metadata_type_045");
    }
}
