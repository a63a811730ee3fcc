package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/**
 * The base of the widget types whose widgets carry a name and boolean flags (e.g. the mappings overlay, see
 * {@link MappingsOverlayWidget}): the type's super type, its fields, and a widget's flags read, set, changed, stored and
 * listened to by the flag's id. Setting writes the flag, changing writes it and tells its listeners, storing writes
 * it as read from a file (no listener is told). A type handles the ids of its own flags and hands the others to
 * super; an id no type knows is an error. A type is set up once by {@link #initialize()}; the base type stands only
 * for its sub types.
 */
public class NameableType extends WidgetType implements Nameable {
    public static final NameableType BASE_TYPE = new NameableType("nameable_widget", 0);

    private NameableType superType;
    private boolean initialized;

    protected NameableType(String name, int id) {
        super(name, id);
    }

    /** Sets the super type; sub types call {@link #setSuperType} here. */
    public void initSuperType() {
    }

    protected void setSuperType(NameableType type) {
        assert AssertionSupport.check(type != this);
        superType = type;
        addSupertype(type);
    }

    public NameableType getSuperType() {
        return superType;
    }

    /** Sets the type up once: its super type, then its fields. */
    public void initialize() {
        if (!initialized) {
            initialized = true;
            initSuperType();
            setUpType();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Whether the type only stands for its sub types (makes no widgets). */
    public boolean isAbstract() {
        return true;
    }

    @Override
    public boolean isAbstractType() {
        return isAbstract();
    }

    /** The module path of the type, as "core/mappings". */
    public String getModulePath() {
        return "core";
    }

    @Override
    protected DeviceContext createInstance() {
        throw new UnsupportedOperationException(getName() + " makes no widgets of its own");
    }

    protected void setFlag(Widget widget, int id, boolean value) {
        throw unknownFlag(id);
    }

    public boolean getFlag(Widget widget, int id) {
        throw unknownFlag(id);
    }

    public void changeFlag(Widget widget, int id, boolean value) {
        throw unknownFlag(id);
    }

    public void storeFlag(Widget widget, int id, boolean value) {
        throw unknownFlag(id);
    }

    public void addFlagListener(Widget widget, int id, FieldListener listener) {
        throw unknownFlag(id);
    }

    public void removeFlagListener(Widget widget, int id, FieldListener listener) {
        throw unknownFlag(id);
    }

    // The same, for the widget as an object of the model.

    protected void setModelFlag(ModelContext context, int id, boolean value) {
        setFlag((Widget) context, id, value);
    }

    public boolean getModelFlag(ModelContext context, int id) {
        return getFlag((Widget) context, id);
    }

    public void changeModelFlag(ModelContext context, int id, boolean value) {
        changeFlag((Widget) context, id, value);
    }

    public void storeModelFlag(ModelContext context, int id, boolean value) {
        storeFlag((Widget) context, id, value);
    }

    public void addModelFlagListener(ModelContext context, int id, FieldListener listener) {
        addFlagListener((Widget) context, id, listener);
    }

    public void removeModelFlagListener(ModelContext context, int id, FieldListener listener) {
        removeFlagListener((Widget) context, id, listener);
    }

    private IllegalArgumentException unknownFlag(int id) {
        return new IllegalArgumentException(getName() + " has no flag " + id);
    }
}
