/*
 * One shared instance, built privately with the string metadata_type_040.
 */
package unnamed;

public class MetadataType040 extends MetadataType {
    public static final MetadataType040 INSTANCE = new MetadataType040();

    private MetadataType040() {
        super("metadata_type_040");
    }
}
