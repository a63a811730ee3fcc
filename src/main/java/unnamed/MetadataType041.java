/*
 * One shared instance, built privately with the string metadata_type_041.
 */
package unnamed;

public class MetadataType041 extends MetadataType {
    public static final MetadataType041 INSTANCE = new MetadataType041();

    private MetadataType041() {
        super("metadata_type_041");
    }
}
