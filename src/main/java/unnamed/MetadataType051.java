/*
 * One shared instance, built privately with the string metadata_type_051.
 */
package unnamed;

public class MetadataType051 extends MetadataType {
    public static final MetadataType051 INSTANCE = new MetadataType051();

    private MetadataType051() {
        super("metadata_type_051");
    }
}
