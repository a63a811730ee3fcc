/*
 * One shared instance, built privately with the string metadata_type_166.
 */
package unnamed;

public class MetadataType166 extends MetadataType {
    public static final MetadataType166 INSTANCE = new MetadataType166();

    private MetadataType166() {
        super("metadata_type_166");
    }
}
