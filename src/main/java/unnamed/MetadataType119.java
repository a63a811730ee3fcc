/*
 * One shared instance, built privately with the string metadata_type_119.
 */
package unnamed;

public class MetadataType119 extends MetadataType {
    public static final MetadataType119 INSTANCE = new MetadataType119();

    private MetadataType119() {
        super("metadata_type_119");
    }
}
