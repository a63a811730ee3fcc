/*
 * One shared instance, built privately with the string metadata_type_109.
 */
package unnamed;

public class MetadataType109 extends MetadataType {
    public static final MetadataType109 INSTANCE = new MetadataType109();

    private MetadataType109() {
        super("metadata_type_109");
    }
}
