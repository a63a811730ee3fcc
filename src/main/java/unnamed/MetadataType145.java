/*
 * One shared instance, built privately with the string metadata_type_145.
 */
package unnamed;

public class MetadataType145 extends MetadataType {
    public static final MetadataType145 INSTANCE = new MetadataType145();

    private MetadataType145() {
        super("metadata_type_145");
    }
}
