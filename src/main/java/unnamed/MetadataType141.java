/*
 * One shared instance, built privately with the string metadata_type_141.
 */
package unnamed;

public class MetadataType141 extends MetadataType {
    public static final MetadataType141 INSTANCE = new MetadataType141();

    private MetadataType141() {
        super("metadata_type_141");
    }
}
