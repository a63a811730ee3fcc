/*
 * One shared instance, built privately with the string metadata_type_164.
 */
package unnamed;

public class MetadataType164 extends MetadataType {
    public static final MetadataType164 INSTANCE = new MetadataType164();

    private MetadataType164() {
        super("metadata_type_164");
    }
}
