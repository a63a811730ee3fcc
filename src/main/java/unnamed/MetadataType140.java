/*
 * One shared instance, built privately with the string metadata_type_140.
 */
package unnamed;

public class MetadataType140 extends MetadataType {
    public static final MetadataType140 INSTANCE = new MetadataType140();

    private MetadataType140() {
        super("metadata_type_140");
    }
}
