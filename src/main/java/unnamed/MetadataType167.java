/*
 * One shared instance, built privately with the string metadata_type_167.
 */
package unnamed;

public class MetadataType167 extends MetadataType {
    public static final MetadataType167 INSTANCE = new MetadataType167();

    private MetadataType167() {
        super("metadata_type_167");
    }
}
