/*
 * One shared instance, built privately with the string metadata_type_162.
 */
package unnamed;

public class MetadataType162 extends MetadataType {
    public static final MetadataType162 INSTANCE = new MetadataType162();

    private MetadataType162() {
        super("metadata_type_162");
    }
}
