/*
 * One shared instance, built privately with the string metadata_type_081.
 */
package unnamed;

public class MetadataType081 extends MetadataType {
    public static final MetadataType081 INSTANCE = new MetadataType081();

    private MetadataType081() {
        super("metadata_type_081");
    }
}
