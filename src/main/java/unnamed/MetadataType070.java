/*
 * One shared instance, built privately with the string metadata_type_070.
 */
package unnamed;

public class MetadataType070 extends MetadataType {
    public static final MetadataType070 INSTANCE = new MetadataType070();

    private MetadataType070() {
        super("metadata_type_070");
    }
}
