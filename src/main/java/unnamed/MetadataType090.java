/*
 * One shared instance, built privately with the string metadata_type_090.
 */
package unnamed;

public class MetadataType090 extends MetadataType {
    public static final MetadataType090 INSTANCE = new MetadataType090();

    private MetadataType090() {
        super("metadata_type_090");
    }
}
