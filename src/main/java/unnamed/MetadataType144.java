/*
 * One shared instance, built privately with the string metadata_type_144.
 */
package unnamed;

public class MetadataType144 extends MetadataType {
    public static final MetadataType144 INSTANCE = new MetadataType144();

    private MetadataType144() {
        super("metadata_type_144");
    }
}
