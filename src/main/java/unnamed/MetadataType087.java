/*
 * One shared instance, built privately with the string metadata_type_087.
 */
package unnamed;

public class MetadataType087 extends MetadataType {
    public static final MetadataType087 INSTANCE = new MetadataType087();

    private MetadataType087() {
        super("metadata_type_087");
    }
}
