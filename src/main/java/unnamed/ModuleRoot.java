package unnamed;

/** The collection of the library holding the modules that a browser tab shows. */
public interface ModuleRoot extends DocumentSession {
}
