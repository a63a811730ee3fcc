/*
 * One shared instance, built privately with the string metadata_type_054.
 */
package unnamed;

public class MetadataType054 extends MetadataType {
    public static final MetadataType054 INSTANCE = new MetadataType054();

    private MetadataType054() {
        super("metadata_type_054");
    }
}
