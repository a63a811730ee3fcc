/*
 * One shared instance, built privately with the string metadata_type_048.
 */
package unnamed;

public class MetadataType048 extends MetadataType {
    public static final MetadataType048 INSTANCE = new MetadataType048();

    private MetadataType048() {
        super("metadata_type_048");
    }
}
