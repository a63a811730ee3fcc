/*
 * One shared instance, built privately with the string metadata_type_103.
 */
package unnamed;

public class MetadataType103 extends MetadataType {
    public static final MetadataType103 INSTANCE = new MetadataType103();

    private MetadataType103() {
        super("metadata_type_103");
    }
}
