/*
 * One shared metadata type, named "runtime".
 */
package unnamed;

public class Runtime extends MetadataType {
    public static final Runtime INSTANCE = new Runtime();

    private Runtime() {
        super("runtime");
    }
}
