package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Describes a module of the program by its name: the checks of its generated code and the settings it is
 * configured with. A module finds its descriptor by its name.
 */
public class ModuleDescriptor {
    private static final Map<String, ModuleDescriptor> byName = new ConcurrentHashMap<>();

    private final String name;
    private final FeatureFlags featureFlags;
    private final Map<String, Object> settings = new LinkedHashMap<>();

    public ModuleDescriptor(String name) {
        this.name = name;
        this.featureFlags = new FeatureFlags(name);
        byName.putIfAbsent(name, this);
    }

    /** The descriptor made for the module with the name, or a new one. */
    static ModuleDescriptor forName(String name) {
        ModuleDescriptor descriptor = byName.get(name);
        return descriptor != null ? descriptor : new ModuleDescriptor(name);
    }

    public String getName() {
        return name;
    }

    public FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    /** The settings the module is configured with, by name. */
    public Map<String, Object> getSettings() {
        return settings;
    }
}
