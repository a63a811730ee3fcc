package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the modules of the program by name. A module's static register/install method adds it once, after the
 * modules it depends on, and looks them up here.
 */
public class ExtensionHost implements ModuleRegistry {
    private final Map<String, PluginModule> modules = new LinkedHashMap<>();

    /** The module with the name, or null when none was added. */
    public synchronized PluginModule findModule(String name) {
        return modules.get(name);
    }

    public PluginModule getModule(String name) {
        return findModule(name);
    }

    public PluginModule getFeature(String name) {
        return findModule(name);
    }

    public PluginModule getExtension(String name) {
        return findModule(name);
    }

    /** Adds the module; a second module of the same name is refused. */
    public synchronized void register(PluginModule module) {
        if (modules.containsKey(module.getName())) {
            throw new IllegalStateException("Module " + module.getName() + " is already added");
        }
        modules.put(module.getName(), module);
        module.setHost(this);
    }

    public void addModule(PluginModule module) {
        register(module);
    }

    public void registerExtension(PluginModule module) {
        register(module);
    }

    public void addExtension(PluginModule module) {
        register(module);
    }

    /** The modules in the order they were added. */
    public synchronized Collection<PluginModule> getModules() {
        return Collections.unmodifiableCollection(modules.values());
    }
}
