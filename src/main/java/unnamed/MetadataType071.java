/*
 * One shared instance, built privately with the string metadata_type_071.
 */
package unnamed;

public class MetadataType071 extends MetadataType {
    public static final MetadataType071 INSTANCE = new MetadataType071();

    private MetadataType071() {
        super("metadata_type_071");
    }
}
