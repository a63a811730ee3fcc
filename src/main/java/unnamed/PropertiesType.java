package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type of a set of properties of the model: its super types, fields and attributes (such as "not_engine": the
 * engine does not see them), and the class of its instances. {@link #BASE_TYPE} is the super type of all of them.
 */
public abstract class PropertiesType extends Host {
    /** The type all property types descend from. */
    public static final PropertiesType BASE_TYPE = new PropertiesType("properties", 0) {
        @Override
        public Class getInstanceClass() {
            return com.drarovan.ramona.core.DeviceContext.class;
        }
    };

    private final List supertypes = new ArrayList();
    private final List fields = new ArrayList();
    private final Map attributes = new HashMap();
    private boolean setUp;

    protected PropertiesType(final String type, final int finalTypeKey) {
        super(type, finalTypeKey);
    }

    /** Sub types add their super types here. */
    public void initSupertypes() {
    }

    protected void addSupertype(final PropertiesType type) {
        supertypes.add(type);
    }

    public List getSupertypes() {
        setUp();
        return Collections.unmodifiableList(supertypes);
    }

    /** Adds the fields of this type to the list; sub types call super first. */
    protected void buildFields(final List parent) {
    }

    public void setAttribute(final String name, final Object value) {
        attributes.put(name, value);
    }

    public Object getAttribute(final String name) {
        setUp();
        return attributes.get(name);
    }

    /** Completes the type once its super types and fields are set. */
    public void finishSetup() {
    }

    /** Sets the type up once: its super types, its fields, then the rest. */
    public void setUp() {
        if (!setUp) {
            setUp = true;
            initSupertypes();
            buildFields(fields);
            finishSetup();
        }
    }

    public abstract Class getInstanceClass();

    @Override
    public Class getJavaClass() {
        return getInstanceClass();
    }

    public String getCategory() {
        return "";
    }
}
