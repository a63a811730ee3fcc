/*
 * One shared instance, built privately with the string metadata_type_059.
 */
package unnamed;

public class MetadataType059 extends MetadataType {
    public static final MetadataType059 INSTANCE = new MetadataType059();

    private MetadataType059() {
        super("metadata_type_059");
    }
}
