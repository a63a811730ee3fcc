/*
 * One shared instance, built privately with the string metadata_type_165.
 */
package unnamed;

public class MetadataType165 extends MetadataType {
    public static final MetadataType165 INSTANCE = new MetadataType165();

    private MetadataType165() {
        super("metadata_type_165");
    }
}
