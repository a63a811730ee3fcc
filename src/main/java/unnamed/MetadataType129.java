/*
 * One shared instance, built privately with the string metadata_type_129.
 */
package unnamed;

public class MetadataType129 extends MetadataType {
    public static final MetadataType129 INSTANCE = new MetadataType129();

    private MetadataType129() {
        super("metadata_type_129");
    }
}
