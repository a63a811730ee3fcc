package unnamed;

import com.drarovan.flt.app.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A module that registers components (styles, services, settings) and depends on modules added before it.
 */
public class ControllerExtension2 extends PluginModule {
    private final List<PluginModule> dependencies = new ArrayList<>();
    private ModuleStorage metadataStorage;

    protected ControllerExtension2(String name) {
        super(name);
    }

    protected void registerStyle(Object style) {
        register(style);
    }

    protected void addComponent(Object component) {
        register(component);
    }

    /** Makes this module depend on the module it is configured with (added to the host before). */
    protected void addDependency(PluginModule module) {
        if (module == null) {
            throw new IllegalStateException(getName() + ": a module it depends on is not added");
        }
        if (!dependencies.contains(module)) {
            dependencies.add(module);
        }
    }

    protected void configure(PluginModule module) {
        addDependency(module);
    }

    /** The first module this one was configured with. */
    @Override
    public PluginModule getParent() {
        return dependencies.isEmpty() ? null : dependencies.get(0);
    }

    public List<PluginModule> getDependencies() {
        return Collections.unmodifiableList(dependencies);
    }

    /** Where the module keeps its files: the program's cache folder. */
    protected ModuleStorage getStorage() {
        return new ModuleStorage(AppContext.getInstance().getCacheDir());
    }

    /** Where the module keeps the metadata it reads. */
    protected void setMetadataStorage(ModuleStorage storage) {
        metadataStorage = storage;
    }

    public ModuleStorage getMetadataStorage() {
        return metadataStorage;
    }
}
