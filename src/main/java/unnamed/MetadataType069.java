/*
 * One shared instance, built privately with the string metadata_type_069.
 */
package unnamed;

public class MetadataType069 extends MetadataType {
    public static final MetadataType069 INSTANCE = new MetadataType069();

    private MetadataType069() {
        super("metadata_type_069");
    }
}
