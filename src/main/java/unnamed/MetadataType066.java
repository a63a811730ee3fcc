/*
 * One shared instance, built privately with the string metadata_type_066.
 */
package unnamed;

public class MetadataType066 extends MetadataType {
    public static final MetadataType066 INSTANCE = new MetadataType066();

    private MetadataType066() {
        super("metadata_type_066");
    }
}
