/*
 * One shared instance, built privately with the string metadata_type_093.
 */
package unnamed;

public class MetadataType093 extends MetadataType {
    public static final MetadataType093 INSTANCE = new MetadataType093();

    private MetadataType093() {
        super("metadata_type_093");
    }
}
