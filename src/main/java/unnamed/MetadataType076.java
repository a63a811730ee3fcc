/*
 * One shared instance, built privately with the string metadata_type_076.
 */
package unnamed;

public class MetadataType076 extends MetadataType {
    public static final MetadataType076 INSTANCE = new MetadataType076();

    private MetadataType076() {
        super("metadata_type_076");
    }
}
