/*
 * One shared instance, built privately with the string metadata_type_105.
 */
package unnamed;

public class MetadataType105 extends MetadataType {
    public static final MetadataType105 INSTANCE = new MetadataType105();

    private MetadataType105() {
        super("metadata_type_105");
    }
}
