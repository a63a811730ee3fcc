package unnamed;

import com.drarovan.ramona.core.CoreObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type of a set of parameters of the model's objects: the group it is registered in, its parameters, the
 * class of its objects, and how a parameter of an object is read, set and listened to by its id. Sub types
 * handle their own parameters and hand the others on to super; a parameter no type knows is an error.
 */
public abstract class ParameterSetDefinition extends Host implements Environment {
    /** The group every parameter set is registered in unless it names another. */
    public static final ParameterSetDefinition DEFAULT_GROUP = new ParameterSetDefinition("parameters", 0) {
        @Override
        public Class getObjectClass() {
            return ParameterOwner.class;
        }
    };

    private ParameterSetDefinition group;
    private final List parameters = new ArrayList();
    private boolean initialized;

    protected ParameterSetDefinition(final String name, final int id) {
        super(name, id);
    }

    /** Sub types register in their group here. */
    public void registerParameters() {
    }

    public void registerInGroup(final ParameterSetDefinition group) {
        this.group = group;
    }

    public ParameterSetDefinition getGroup() {
        return group;
    }

    /** Sets the definition up once: its group, then its parameters. */
    public void initialize() {
        if (!initialized) {
            initialized = true;
            registerParameters();
            collectParameters(parameters);
        }
    }

    /** Adds the parameters of this definition to the list; sub types call super first. */
    protected void collectParameters(final List parameters) {
    }

    /** Adds a parameter to the list once. */
    protected void addParameter(final Object parameter, final List parameters) {
        if (parameter != null && !parameters.contains(parameter)) {
            parameters.add(parameter);
        }
    }

    public List getParameters() {
        initialize();
        return Collections.unmodifiableList(parameters);
    }

    public abstract Class getObjectClass();

    @Override
    public Class getJavaClass() {
        return getObjectClass();
    }

    /** The path of the category the objects are shown under. */
    public String getCategoryPath() {
        return group != null ? group.getCategoryPath() : "";
    }

    public boolean getBooleanParameter(final ParameterOwner owner, final int id) {
        throw unknownParameter(id);
    }

    public void setFlagParameter(final ParameterOwner owner, final int id, final boolean value) {
        throw unknownParameter(id);
    }

    public void setStateParameter(final ParameterOwner owner, final int id, final boolean value) {
        throw unknownParameter(id);
    }

    protected void setBooleanParameter(final ParameterOwner owner, final int id, final boolean value) {
        throw unknownParameter(id);
    }

    public void setValueParameter(final ParameterOwner owner, final int id, final ParameterListener listener) {
        throw unknownParameter(id);
    }

    public void setObjectParameter(final ParameterOwner owner, final int id, final ParameterListener listener) {
        throw unknownParameter(id);
    }

    public boolean getBooleanSetting(final SettingsTarget target, final int id) {
        return getBooleanParameter(target, id);
    }

    public void setFlagParameter(final SettingsTarget target, final int id, final boolean value) {
        setFlagParameter((ParameterOwner) target, id, value);
    }

    public void setStateParameter(final SettingsTarget target, final int id, final boolean value) {
        setStateParameter((ParameterOwner) target, id, value);
    }

    protected void setBooleanParameter(final SettingsTarget target, final int id, final boolean value) {
        setBooleanParameter((ParameterOwner) target, id, value);
    }

    public void setValueSetting(final SettingsTarget target, final int id, final ParameterListener listener) {
        setValueParameter(target, id, listener);
    }

    public void setObjectSetting(final SettingsTarget target, final int id, final ParameterListener listener) {
        setObjectParameter(target, id, listener);
    }

    public boolean getBooleanProperty(final CoreObject object, final int id) {
        throw unknownParameter(id);
    }

    public void setFlagParameter(final CoreObject object, final int id, final boolean value) {
        throw unknownParameter(id);
    }

    public void setStateParameter(final CoreObject object, final int id, final boolean value) {
        throw unknownParameter(id);
    }

    protected void setBooleanParameter(final CoreObject object, final int id, final boolean value) {
        throw unknownParameter(id);
    }

    public void setValueProperty(final CoreObject object, final int id, final ParameterListener listener) {
        throw unknownParameter(id);
    }

    public void setObjectProperty(final CoreObject object, final int id, final ParameterListener listener) {
        throw unknownParameter(id);
    }

    private IllegalArgumentException unknownParameter(final int id) {
        return new IllegalArgumentException(getName() + " has no boolean parameter " + id);
    }
}
