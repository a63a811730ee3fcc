/*
 * One shared instance, built privately with the string metadata_type_122.
 */
package unnamed;

public class MetadataType122 extends MetadataType {
    public static final MetadataType122 INSTANCE = new MetadataType122();

    private MetadataType122() {
        super("metadata_type_122");
    }
}
