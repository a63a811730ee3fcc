/*
 * One shared instance, built privately with the string metadata_type_074.
 */
package unnamed;

public class MetadataType074 extends MetadataType {
    public static final MetadataType074 INSTANCE = new MetadataType074();

    private MetadataType074() {
        super("metadata_type_074");
    }
}
