/*
 * One shared instance, built privately with the string metadata_type_089.
 */
package unnamed;

public class MetadataType089 extends MetadataType {
    public static final MetadataType089 INSTANCE = new MetadataType089();

    private MetadataType089() {
        super("metadata_type_089");
    }
}
