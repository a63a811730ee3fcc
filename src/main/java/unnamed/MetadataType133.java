/*
 * One shared instance, built privately with the string metadata_type_133.
 */
package unnamed;

public class MetadataType133 extends MetadataType {
    public static final MetadataType133 INSTANCE = new MetadataType133();

    private MetadataType133() {
        super("metadata_type_133");
    }
}
