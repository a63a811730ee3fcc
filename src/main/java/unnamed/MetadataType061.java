/*
 * One shared instance, built privately with the string metadata_type_061.
 */
package unnamed;

public class MetadataType061 extends MetadataType {
    public static final MetadataType061 INSTANCE = new MetadataType061();

    private MetadataType061() {
        super("metadata_type_061");
    }
}
