/*
 * One shared instance, built privately with the string metadata_type_035.
 */
package unnamed;

public class MetadataType035 extends MetadataType {
    public static final MetadataType035 INSTANCE = new MetadataType035();

    private MetadataType035() {
        super("metadata_type_035");
    }
}
