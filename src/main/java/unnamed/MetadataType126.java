/*
 * One shared instance, built privately with the string metadata_type_126.
 */
package unnamed;

public class MetadataType126 extends MetadataType {
    public static final MetadataType126 INSTANCE = new MetadataType126();

    private MetadataType126() {
        super("metadata_type_126");
    }
}
