/*
 * One shared instance, built privately with the string metadata_type_078.
 */
package unnamed;

public class MetadataType078 extends MetadataType {
    public static final MetadataType078 INSTANCE = new MetadataType078();

    private MetadataType078() {
        super("metadata_type_078");
    }
}
