/*
 * Gives the one shared metadata type keyed "owner"; the private constructor allows no other
 * instance.
 */
package unnamed;

public class Owner extends MetadataType {
    public static final Owner INSTANCE = new Owner();

    private Owner() {
        super("owner");
    }
}
