/*
 * One shared instance, built privately with the string metadata_type_116.
 */
package unnamed;

public class MetadataType116 extends MetadataType {
    public static final MetadataType116 INSTANCE = new MetadataType116();

    private MetadataType116() {
        super("metadata_type_116");
    }
}
