/*
 * One shared instance, built privately with the string metadata_type_050.
 */
package unnamed;

public class MetadataType050 extends MetadataType {
    public static final MetadataType050 INSTANCE = new MetadataType050();

    private MetadataType050() {
        super("metadata_type_050");
    }
}
