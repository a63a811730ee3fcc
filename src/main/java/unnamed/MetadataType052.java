/*
 * One shared instance, built privately with the string metadata_type_052.
 */
package unnamed;

public class MetadataType052 extends MetadataType {
    public static final MetadataType052 INSTANCE = new MetadataType052();

    private MetadataType052() {
        super("metadata_type_052");
    }
}
