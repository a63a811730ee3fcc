package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The type of a set of properties of the model (such as those of selected slots and scenes): a component type in the
 * group {@link #GROUP}, with attributes set by name (such as "not_engine": the engine does not see them).
 */
public abstract class PropertiesBase extends ComponentBase {
    /** The group all property types belong to. */
    public static final PropertiesBase GROUP = new PropertiesBase("properties", 0) {
        @Override
        public String getCategory() {
            return "properties";
        }
    };

    private final Map attributes = new HashMap();

    protected PropertiesBase(final String name, final int typeId) {
        super(name, typeId);
    }

    @Override
    public Class getComponentClass() {
        return DeviceContext.class;
    }

    public void put(final String attribute, final Object value) {
        attributes.put(attribute, value);
    }

    public Object get(final String attribute) {
        return attributes.get(attribute);
    }
}
