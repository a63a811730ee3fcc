package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.ArrayList;
import java.util.List;

/**
 * The type of a component of the model (a routing, a side chain): the group it belongs to, its options and
 * fields, the class of its components and the category it is shown under.
 */
public abstract class ComponentBase extends Host {
    /** The options every component type starts with. */
    public static final List DEFAULT_CONFIG = new ArrayList();

    private ComponentBase group;
    private final List options = new ArrayList();

    protected ComponentBase(final String name, final int typeId) {
        super(name, typeId);
    }

    public abstract Class getComponentClass();

    /** The class of the values this type makes: its components. */
    public Class getValueClass() {
        return getComponentClass();
    }

    @Override
    public Class getJavaClass() {
        return getValueClass();
    }

    /** Sets the type up: its group, then its options. */
    public void initialize() {
        defineFields();
        configure(DEFAULT_CONFIG);
    }

    /** Sub types name their group here. */
    public void defineFields() {
    }

    public void addGroup(final ComponentBase group) {
        this.group = group;
    }

    /** Takes the options of the type, and those the list gives. */
    public void configure(final List config) {
        options.clear();
        options.addAll(config);
        addOptions(options);
        addFields(options);
    }

    /** Adds the options of this type to the list; sub types call super first. */
    protected void addOptions(final List options) {
    }

    /** Adds the fields of this type to the list; sub types call super first. */
    protected void addFields(final List fields) {
    }

    /** Completes the type once every type is set up. */
    public void finish() {
    }

    /** Brings the type up to date after a change of its group. */
    public void refresh() {
    }

    public String getCategory() {
        return group != null ? group.getCategory() : "";
    }

    public boolean supportsRouting() {
        return false;
    }

    /** Whether components of this type are shown to the user. */
    public boolean isExposed() {
        return true;
    }

    public String getDisplayName() {
        return getName();
    }

    /** The component this type stands for in a context of the model. */
    public DeviceContext context() {
        return createContext();
    }

    protected DeviceContext createContext() {
        throw new UnsupportedOperationException(getName() + " makes no components");
    }
}
