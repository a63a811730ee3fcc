/*
 * One shared instance, built privately with the string metadata_type_098.
 */
package unnamed;

public class MetadataType098 extends MetadataType {
    public static final MetadataType098 INSTANCE = new MetadataType098();

    private MetadataType098() {
        super("metadata_type_098");
    }
}
