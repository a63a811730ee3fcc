/*
 * One shared instance, built privately with the string metadata_type_058.
 */
package unnamed;

public class MetadataType058 extends MetadataType {
    public static final MetadataType058 INSTANCE = new MetadataType058();

    private MetadataType058() {
        super("metadata_type_058");
    }
}
