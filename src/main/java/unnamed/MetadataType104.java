/*
 * One shared instance, built privately with the string metadata_type_104.
 */
package unnamed;

public class MetadataType104 extends MetadataType {
    public static final MetadataType104 INSTANCE = new MetadataType104();

    private MetadataType104() {
        super("metadata_type_104");
    }
}
