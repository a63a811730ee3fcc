/*
 * One shared instance, built privately with the string metadata_type_155.
 */
package unnamed;

public class MetadataType155 extends MetadataType {
    public static final MetadataType155 INSTANCE = new MetadataType155();

    private MetadataType155() {
        super("metadata_type_155");
    }
}
