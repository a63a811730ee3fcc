/*
 * One shared instance, built privately with the string metadata_type_124.
 */
package unnamed;

public class MetadataType124 extends MetadataType {
    public static final MetadataType124 INSTANCE = new MetadataType124();

    private MetadataType124() {
        super("metadata_type_124");
    }
}
