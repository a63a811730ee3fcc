/*
 * One shared instance, built privately with the string metadata_type_131.
 */
package unnamed;

public class MetadataType131 extends MetadataType {
    public static final MetadataType131 INSTANCE = new MetadataType131();

    private MetadataType131() {
        super("metadata_type_131");
    }
}
