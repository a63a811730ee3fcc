/*
 * A library descriptor that only passes its name to the base class.
 */
package unnamed;

public class DefaultLibraryDescriptor extends LibraryDescriptor {
    public DefaultLibraryDescriptor(String name) {
        super(name);
    }
}
