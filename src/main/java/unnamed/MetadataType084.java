/*
 * One shared instance, built privately with the string metadata_type_084.
 */
package unnamed;

public class MetadataType084 extends MetadataType {
    public static final MetadataType084 INSTANCE = new MetadataType084();

    private MetadataType084() {
        super("metadata_type_084");
    }
}
