/*
 * One shared instance, built privately with the string metadata_type_101.
 */
package unnamed;

public class MetadataType101 extends MetadataType {
    public static final MetadataType101 INSTANCE = new MetadataType101();

    private MetadataType101() {
        super("metadata_type_101");
    }
}
