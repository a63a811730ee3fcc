/*
 * One shared instance, built privately with the string metadata_type_085.
 */
package unnamed;

public class MetadataType085 extends MetadataType {
    public static final MetadataType085 INSTANCE = new MetadataType085();

    private MetadataType085() {
        super("metadata_type_085");
    }
}
