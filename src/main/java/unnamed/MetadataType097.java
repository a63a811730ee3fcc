/*
 * One shared instance, built privately with the string metadata_type_097.
 */
package unnamed;

public class MetadataType097 extends MetadataType {
    public static final MetadataType097 INSTANCE = new MetadataType097();

    private MetadataType097() {
        super("metadata_type_097");
    }
}
