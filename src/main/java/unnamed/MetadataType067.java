/*
 * One shared instance, built privately with the string metadata_type_067.
 */
package unnamed;

public class MetadataType067 extends MetadataType {
    public static final MetadataType067 INSTANCE = new MetadataType067();

    private MetadataType067() {
        super("metadata_type_067");
    }
}
