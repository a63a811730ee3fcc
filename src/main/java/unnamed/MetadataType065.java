/*
 * One shared instance, built privately with the string metadata_type_065.
 */
package unnamed;

public class MetadataType065 extends MetadataType {
    public static final MetadataType065 INSTANCE = new MetadataType065();

    private MetadataType065() {
        super("metadata_type_065");
    }
}
