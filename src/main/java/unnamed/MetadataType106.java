/*
 * One shared instance, built privately with the string metadata_type_106.
 */
package unnamed;

public class MetadataType106 extends MetadataType {
    public static final MetadataType106 INSTANCE = new MetadataType106();

    private MetadataType106() {
        super("metadata_type_106");
    }
}
