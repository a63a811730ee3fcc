/*
 * One shared instance, built privately with the string metadata_type_083.
 */
package unnamed;

public class MetadataType083 extends MetadataType {
    public static final MetadataType083 INSTANCE = new MetadataType083();

    private MetadataType083() {
        super("metadata_type_083");
    }
}
