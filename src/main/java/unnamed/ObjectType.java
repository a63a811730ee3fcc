package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type of an object of the model: its super type, its attributes and properties, the class of its objects
 * and the category it is shown under. {@link #ROOT} is the type every other type descends from.
 */
public abstract class ObjectType extends Host implements Environment {
    /** The type at the root of all object types. */
    public static final ObjectType ROOT = new Basic("object", 0, null);
    /** The type of the objects that hold other objects. */
    public static final ObjectType CONTAINER = new Basic("container", 1, ROOT);

    private ObjectType superType;
    private final List attributes = new ArrayList();
    private final Map<String, Object> properties = new HashMap<>();
    private boolean configured;
    private ContainmentProperty childrenProperty;

    protected ObjectType(final String name, final int id) {
        super(name, id);
    }

    /** Sub types set their super type here. */
    public void initialize() {
    }

    public void setSuperType(final ObjectType superType) {
        this.superType = superType;
    }

    public ObjectType getSuperType() {
        return superType;
    }

    /** Adds the attributes of this type to the list; sub types call super first. */
    protected void collectAttributes(final List attributes) {
    }

    /** Initializes the type once: its super type, then its attributes. */
    public void configure() {
        if (!configured) {
            configured = true;
            initialize();
            collectAttributes(attributes);
        }
    }

    public List getAttributes() {
        configure();
        return Collections.unmodifiableList(attributes);
    }

    /** The field through which objects of this type hold their children. */
    public ContainmentProperty childrenProperty() {
        if (childrenProperty == null) {
            childrenProperty = new ContainmentProperty("children", 0, this);
        }
        return childrenProperty;
    }

    public void setProperty(final String key, final Object value) {
        properties.put(key, value);
    }

    /** The property set on this type or inherited from its super type, or null. */
    public Object getProperty(final String key) {
        if (properties.containsKey(key)) {
            return properties.get(key);
        }
        return superType != null ? superType.getProperty(key) : null;
    }

    public abstract Class getObjectClass();

    @Override
    public Class getJavaClass() {
        return getObjectClass();
    }

    /** Whether objects of this type are special objects the engine does not know. */
    public boolean isSpecial() {
        return false;
    }

    public String getCategory() {
        return superType != null ? superType.getCategory() : "";
    }

    private static final class Basic extends ObjectType {
        private Basic(final String name, final int id, final ObjectType superType) {
            super(name, id);
            setSuperType(superType);
        }

        @Override
        public Class getObjectClass() {
            return DeviceContext.class;
        }
    }
}
