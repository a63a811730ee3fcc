package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A module of the program: a name, the types it registers (in order) and the settings it was configured with.
 * It is added to an {@link ExtensionHost}.
 */
public class PluginModule {
    private final String name;
    private final List<Object> types = new ArrayList<>();
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private ExtensionHost host;
    private final List<PluginModule> dependencies = new ArrayList<>();

    protected PluginModule(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ModuleDescriptor getDescriptor() {
        return ModuleDescriptor.forName(name);
    }

    public ExtensionHost getHost() {
        return host;
    }

    void setHost(ExtensionHost host) {
        this.host = host;
    }

    /** Registers a type of the module; each type once. */
    protected void register(Object type) {
        if (type == null) {
            throw new IllegalArgumentException("Module " + name + ": no type to register");
        }
        if (!types.contains(type)) {
            types.add(type);
            if (type instanceof Host) {
                ((Host) type).setOwner(this);
            }
        }
    }

    /** Makes this module depend on a module added to the host before it. */
    protected void addDependency(PluginModule module) {
        if (module == null) {
            throw new IllegalStateException(name + ": a module it depends on is not added");
        }
        if (!dependencies.contains(module)) {
            dependencies.add(module);
        }
    }

    /** The module this one builds on (the first it depends on); a module on its own has none. */
    public PluginModule getParent() {
        return dependencies.isEmpty() ? null : dependencies.get(0);
    }

    /** The module's base style: the first style type it registered, or null. */
    public Host getDefaultStyle() {
        for (Object type : types) {
            if (type instanceof Host) {
                return (Host) type;
            }
        }
        return null;
    }

    protected void addType(Object type) {
        register(type);
    }

    /** The registered types in the order of registration. */
    public List<Object> getTypes() {
        return Collections.unmodifiableList(types);
    }

    /** Takes the settings of the module's descriptor. */
    protected void applySettings(Map<String, Object> values) {
        settings.putAll(values);
    }

    public Map<String, Object> getSettings() {
        return Collections.unmodifiableMap(settings);
    }
}
