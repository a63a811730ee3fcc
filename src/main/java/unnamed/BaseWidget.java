package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.Collections;
import java.util.List;

/**
 * Describes a type of widget item by name and id: its settings, the class of its items and where its
 * resources are. Sub types register their settings in {@link #init()} through {@link #configure(List)}.
 */
public abstract class BaseWidget extends ModelObjectType {
    /** The settings every widget item type has. */
    public static final List DEFAULTS = Collections.emptyList();

    protected BaseWidget(final String name, final int id) {
        super(name, id);
    }

    @Override
    public void init() {
        configure(DEFAULTS);
    }

    protected void configure(final List list) {
        for (final Object setting : list) {
            registerProperty(setting, propertyList);
        }
    }

    /** Registers the settings anew. */
    public void reset() {
        propertyList.clear();
        init();
    }

    public abstract Class getItemClass();

    public boolean isContainer() {
        return false;
    }

    /** Where the item's resources are found. */
    public String getPath() {
        return "";
    }

    /** The setting that holds the item in its container. */
    public abstract ComponentSetting getSetting();

    protected abstract DeviceContext createContext();

    @Override
    public Class getInstanceClass() {
        return getItemClass();
    }

    @Override
    protected Object newInstance() {
        return createContext();
    }
}
