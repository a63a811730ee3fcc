/*
 * One shared instance, built privately with the string metadata_type_072.
 */
package unnamed;

public class MetadataType072 extends MetadataType {
    public static final MetadataType072 INSTANCE = new MetadataType072();

    private MetadataType072() {
        super("metadata_type_072");
    }
}
