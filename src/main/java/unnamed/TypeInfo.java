package unnamed;

/** What is known of the type of an object of the model: its name. */
public interface TypeInfo {
    String getName();

    /** The type of the object, named after the class it is an object of. */
    static TypeInfo create(final Object object, final Class type) {
        // Uses only the simple name of type, read at each call; object is not read.
        return type::getSimpleName;
    }
}
