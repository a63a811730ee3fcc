/*
 * One shared instance, built privately with the string metadata_type_094.
 */
package unnamed;

public class MetadataType094 extends MetadataType {
    public static final MetadataType094 INSTANCE = new MetadataType094();

    private MetadataType094() {
        super("metadata_type_094");
    }
}
