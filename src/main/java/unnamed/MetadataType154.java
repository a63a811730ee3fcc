/*
 * One shared instance, built privately with the string metadata_type_154.
 */
package unnamed;

public class MetadataType154 extends MetadataType {
    public static final MetadataType154 INSTANCE = new MetadataType154();

    private MetadataType154() {
        super("metadata_type_154");
    }
}
