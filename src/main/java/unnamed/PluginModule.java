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
        }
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
