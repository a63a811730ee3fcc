/*
 * One shared instance, built privately with the string metadata_type_114.
 */
package unnamed;

public class MetadataType114 extends MetadataType {
    public static final MetadataType114 INSTANCE = new MetadataType114();

    private MetadataType114() {
        super("metadata_type_114");
    }
}
