/*
 * One shared instance, built privately with the string metadata_type_150.
 */
package unnamed;

public class MetadataType150 extends MetadataType {
    public static final MetadataType150 INSTANCE = new MetadataType150();

    private MetadataType150() {
        super("metadata_type_150");
    }
}
