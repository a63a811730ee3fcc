/*
 * One shared instance, built privately with the string metadata_type_136.
 */
package unnamed;

public class MetadataType136 extends MetadataType {
    public static final MetadataType136 INSTANCE = new MetadataType136();

    private MetadataType136() {
        super("metadata_type_136");
    }
}
