/*
 * One shared instance, built privately with the string metadata_type_102.
 */
package unnamed;

public class MetadataType102 extends MetadataType {
    public static final MetadataType102 INSTANCE = new MetadataType102();

    private MetadataType102() {
        super("metadata_type_102");
    }
}
