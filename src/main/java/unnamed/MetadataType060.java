/*
 * One shared instance, built privately with the string metadata_type_060.
 */
package unnamed;

public class MetadataType060 extends MetadataType {
    public static final MetadataType060 INSTANCE = new MetadataType060();

    private MetadataType060() {
        super("metadata_type_060");
    }
}
