/*
 * One shared instance, built privately with the string metadata_type_034.
 */
package unnamed;

public class MetadataType034 extends MetadataType {
    public static final MetadataType034 INSTANCE = new MetadataType034();

    private MetadataType034() {
        super("metadata_type_034");
    }
}
