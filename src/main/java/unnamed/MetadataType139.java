/*
 * One shared instance, built privately with the string metadata_type_139.
 */
package unnamed;

public class MetadataType139 extends MetadataType {
    public static final MetadataType139 INSTANCE = new MetadataType139();

    private MetadataType139() {
        super("metadata_type_139");
    }
}
