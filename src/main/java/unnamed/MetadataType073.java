/*
 * One shared instance, built privately with the string metadata_type_073.
 */
package unnamed;

public class MetadataType073 extends MetadataType {
    public static final MetadataType073 INSTANCE = new MetadataType073();

    private MetadataType073() {
        super("metadata_type_073");
    }
}
