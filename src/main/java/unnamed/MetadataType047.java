/*
 * One shared instance, built privately with the string metadata_type_047.
 */
package unnamed;

public class MetadataType047 extends MetadataType {
    public static final MetadataType047 INSTANCE = new MetadataType047();

    private MetadataType047() {
        super("metadata_type_047");
    }
}
