/*
 * One shared instance, built privately with the string metadata_type_117.
 */
package unnamed;

public class MetadataType117 extends MetadataType {
    public static final MetadataType117 INSTANCE = new MetadataType117();

    private MetadataType117() {
        super("metadata_type_117");
    }
}
