package unnamed;

/** What a module component is attached to when it is initialized. */
public interface ModuleContext {
    /** Whether what the module shows may not be changed (then none of its widgets can be mapped to a controller). */
    default boolean isReadOnly() {
        return false;
    }
}
