/*
 * One shared instance, built privately with the string metadata_type_096.
 */
package unnamed;

public class MetadataType096 extends MetadataType {
    public static final MetadataType096 INSTANCE = new MetadataType096();

    private MetadataType096() {
        super("metadata_type_096");
    }
}
