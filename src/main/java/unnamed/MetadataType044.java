/*
 * One shared instance, built privately with the string metadata_type_044.
 */
package unnamed;

public class MetadataType044 extends MetadataType {
    public static final MetadataType044 INSTANCE = new MetadataType044();

    private MetadataType044() {
        super("metadata_type_044");
    }
}
