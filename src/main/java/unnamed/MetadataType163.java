/*
 * One shared instance, built privately with the string metadata_type_163.
 */
package unnamed;

public class MetadataType163 extends MetadataType {
    public static final MetadataType163 INSTANCE = new MetadataType163();

    private MetadataType163() {
        super("metadata_type_163");
    }
}
