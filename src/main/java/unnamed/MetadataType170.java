/*
 * One shared instance, built privately with the string metadata_type_170.
 */
package unnamed;

public class MetadataType170 extends MetadataType {
    public static final MetadataType170 INSTANCE = new MetadataType170();

    private MetadataType170() {
        super("metadata_type_170");
    }
}
