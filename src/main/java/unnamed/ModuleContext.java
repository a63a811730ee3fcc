package unnamed;

/** What a module component is attached to when it is initialized. */
public interface ModuleContext {
}
