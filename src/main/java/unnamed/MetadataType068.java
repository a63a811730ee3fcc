/*
 * One shared instance, built privately with the string metadata_type_068.
 */
package unnamed;

public class MetadataType068 extends MetadataType {
    public static final MetadataType068 INSTANCE = new MetadataType068();

    private MetadataType068() {
        super("metadata_type_068");
    }
}
