/*
 * One shared instance, built privately with the string metadata_type_043.
 */
package unnamed;

public class MetadataType043 extends MetadataType {
    public static final MetadataType043 INSTANCE = new MetadataType043();

    private MetadataType043() {
        super("metadata_type_043");
    }
}
