/*
 * One shared instance, built privately with the string metadata_type_121.
 */
package unnamed;

public class MetadataType121 extends MetadataType {
    public static final MetadataType121 INSTANCE = new MetadataType121();

    private MetadataType121() {
        super("metadata_type_121");
    }
}
