/*
 * One shared instance, built privately with the string metadata_type_130.
 */
package unnamed;

public class MetadataType130 extends MetadataType {
    public static final MetadataType130 INSTANCE = new MetadataType130();

    private MetadataType130() {
        super("metadata_type_130");
    }
}
