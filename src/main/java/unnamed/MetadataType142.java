/*
 * One shared instance, built privately with the string metadata_type_142.
 */
package unnamed;

public class MetadataType142 extends MetadataType {
    public static final MetadataType142 INSTANCE = new MetadataType142();

    private MetadataType142() {
        super("metadata_type_142");
    }
}
