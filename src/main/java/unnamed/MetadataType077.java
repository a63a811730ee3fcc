/*
 * One shared instance, built privately with the string metadata_type_077.
 */
package unnamed;

public class MetadataType077 extends MetadataType {
    public static final MetadataType077 INSTANCE = new MetadataType077();

    private MetadataType077() {
        super("metadata_type_077");
    }
}
