/*
 * One shared instance, built privately with the string metadata_type_110.
 */
package unnamed;

public class MetadataType110 extends MetadataType {
    public static final MetadataType110 INSTANCE = new MetadataType110();

    private MetadataType110() {
        super("metadata_type_110");
    }
}
