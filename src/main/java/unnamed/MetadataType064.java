/*
 * One shared instance, built privately with the string metadata_type_064.
 */
package unnamed;

public class MetadataType064 extends MetadataType {
    public static final MetadataType064 INSTANCE = new MetadataType064();

    private MetadataType064() {
        super("metadata_type_064");
    }
}
