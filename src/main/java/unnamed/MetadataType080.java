/*
 * One shared instance, built privately with the string metadata_type_080.
 */
package unnamed;

public class MetadataType080 extends MetadataType {
    public static final MetadataType080 INSTANCE = new MetadataType080();

    private MetadataType080() {
        super("metadata_type_080");
    }
}
