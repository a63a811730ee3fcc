package unnamed;

/** Where the modules of the program are found by name and added; see {@link ExtensionHost}. */
public interface ModuleRegistry {
    /** The module with the name, or null when none was added. */
    PluginModule findModule(String name);

    /** Adds the module; a second module of the same name is refused. */
    void addModule(PluginModule module);
}
