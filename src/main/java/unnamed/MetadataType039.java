/*
 * One shared instance, built privately with the string metadata_type_039.
 */
package unnamed;

public class MetadataType039 extends MetadataType {
    public static final MetadataType039 INSTANCE = new MetadataType039();

    private MetadataType039() {
        super("metadata_type_039");
    }
}
