/*
 * One shared instance, built privately with the string metadata_type_107.
 */
package unnamed;

public class MetadataType107 extends MetadataType {
    public static final MetadataType107 INSTANCE = new MetadataType107();

    private MetadataType107() {
        super("metadata_type_107");
    }
}
