/*
 * One shared instance, built privately with the string metadata_type_053.
 */
package unnamed;

public class MetadataType053 extends MetadataType {
    public static final MetadataType053 INSTANCE = new MetadataType053();

    private MetadataType053() {
        super("metadata_type_053");
    }
}
