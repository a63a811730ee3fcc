/*
 * One shared instance, built privately with the string metadata_type_056.
 */
package unnamed;

public class MetadataType056 extends MetadataType {
    public static final MetadataType056 INSTANCE = new MetadataType056();

    private MetadataType056() {
        super("metadata_type_056");
    }
}
