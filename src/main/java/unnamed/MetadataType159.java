/*
 * One shared instance, built privately with the string metadata_type_159.
 */
package unnamed;

public class MetadataType159 extends MetadataType {
    public static final MetadataType159 INSTANCE = new MetadataType159();

    private MetadataType159() {
        super("metadata_type_159");
    }
}
