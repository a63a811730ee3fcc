/*
 * One shared instance, built privately with the string metadata_type_100.
 */
package unnamed;

public class MetadataType100 extends MetadataType {
    public static final MetadataType100 INSTANCE = new MetadataType100();

    private MetadataType100() {
        super("metadata_type_100");
    }
}
