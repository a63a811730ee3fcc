package unnamed;

/**
 * Binds a local name to a typed value.
 */
class NamedBinding {


    /**
     * Both fields are set once at construction.
     */
    final String name;

    final TypedBinding target;

    NamedBinding(String name, TypedBinding target)
    {
        this.name = name;
        this.target = target;
    }
}
