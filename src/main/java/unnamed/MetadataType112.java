/*
 * One shared instance, built privately with the string metadata_type_112.
 */
package unnamed;

public class MetadataType112 extends MetadataType {
    public static final MetadataType112 INSTANCE = new MetadataType112();

    private MetadataType112() {
        super("metadata_type_112");
    }
}
