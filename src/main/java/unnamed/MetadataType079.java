/*
 * One shared instance, built privately with the string metadata_type_079.
 */
package unnamed;

public class MetadataType079 extends MetadataType {
    public static final MetadataType079 INSTANCE = new MetadataType079();

    private MetadataType079() {
        super("metadata_type_079");
    }
}
