/*
 * One shared instance, built privately with the string metadata_type_152.
 */
package unnamed;

public class MetadataType152 extends MetadataType {
    public static final MetadataType152 INSTANCE = new MetadataType152();

    private MetadataType152() {
        super("metadata_type_152");
    }
}
