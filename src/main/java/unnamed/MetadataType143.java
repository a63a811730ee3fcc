/*
 * One shared instance, built privately with the string metadata_type_143.
 */
package unnamed;

public class MetadataType143 extends MetadataType {
    public static final MetadataType143 INSTANCE = new MetadataType143();

    private MetadataType143() {
        super("metadata_type_143");
    }
}
