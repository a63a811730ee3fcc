/*
 * One shared instance, built privately with the string metadata_type_148.
 */
package unnamed;

public class MetadataType148 extends MetadataType {
    public static final MetadataType148 INSTANCE = new MetadataType148();

    private MetadataType148() {
        super("metadata_type_148");
    }
}
