/*
 * One shared instance, built privately with the string metadata_type_092.
 */
package unnamed;

public class MetadataType092 extends MetadataType {
    public static final MetadataType092 INSTANCE = new MetadataType092();

    private MetadataType092() {
        super("metadata_type_092");
    }
}
