/*
 * One shared instance, built privately with the string metadata_type_153.
 */
package unnamed;

public class MetadataType153 extends MetadataType {
    public static final MetadataType153 INSTANCE = new MetadataType153();

    private MetadataType153() {
        super("metadata_type_153");
    }
}
