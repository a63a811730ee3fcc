package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.Collections;
import java.util.List;

/**
 * Describes a type of settings object by name and id: its entries (properties) and the class of its
 * objects. Sub types register their entries in {@link #registerDefaults()}.
 */
public abstract class SettingsClass extends ModelObjectType
    implements StateClass, PresetClass, ModeClass, BindingClass, Environment {

    /** The entries every settings type has. */
    public static final List DEFAULT_ENTRIES = Collections.emptyList();

    protected SettingsClass(String name, int id) {
        super(name, id);
    }

    @Override
    public void init() {
        super.init();
        registerDefaults();
    }

    public void registerDefaults() {
        applyEntries(DEFAULT_ENTRIES);
    }

    protected void applyEntries(List list) {
        for (Object entry : list) {
            registerProperty(entry, propertyList);
        }
    }

    public void resetEntries() {
        propertyList.clear();
        registerDefaults();
    }

    public abstract Class getEntryClass();

    public boolean isHidden() {
        return true;
    }

    protected abstract DeviceContext createRuntimeEntry();

    @Override
    public Class getInstanceClass() {
        return getEntryClass();
    }

    @Override
    protected Object newInstance() {
        return createRuntimeEntry();
    }
}
