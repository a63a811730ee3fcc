/*
 * One shared instance, built privately with the string metadata_type_115.
 */
package unnamed;

public class MetadataType115 extends MetadataType {
    public static final MetadataType115 INSTANCE = new MetadataType115();

    private MetadataType115() {
        super("metadata_type_115");
    }
}
