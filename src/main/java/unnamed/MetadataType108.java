/*
 * One shared instance, built privately with the string metadata_type_108.
 */
package unnamed;

public class MetadataType108 extends MetadataType {
    public static final MetadataType108 INSTANCE = new MetadataType108();

    private MetadataType108() {
        super("metadata_type_108");
    }
}
