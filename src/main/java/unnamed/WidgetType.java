package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A type of widget: a model object type whose objects are widgets, with the widget types it may hold as children.
 * A type sets its child types in {@link #registerChildTypes()}, once all types exist.
 */
public class WidgetType extends ModelObjectType {
    /** The child types of a widget type that sets none of its own: any widget. */
    public static final List DEFAULT_CHILD_TYPES = Collections.unmodifiableList(new ArrayList());

    private final WidgetInfo info;
    private List childTypes = DEFAULT_CHILD_TYPES;
    private boolean registered;

    public WidgetType(String name) {
        this(name, 0);
    }

    protected WidgetType(String name, int id) {
        super(name, id);
        info = new WidgetInfo(name);
    }

    public WidgetInfo getInfo() {
        return info;
    }

    /** Sets the child types; called once all types exist. */
    public void registerChildTypes() {
    }

    protected void setChildTypes(List childTypes) {
        this.childTypes = Collections.unmodifiableList(new ArrayList(childTypes));
    }

    public List getChildTypes() {
        return childTypes;
    }

    /** Called when the type has been added to its module. */
    public void onRegistered() {
        registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }

    /** The class of the widgets of this type. */
    public Class instanceClass() {
        return Object.class;
    }

    @Override
    public Class getInstanceClass() {
        return instanceClass();
    }

    /** Whether the type is left out of the lists of widget types users choose from. */
    public boolean isHidden() {
        return true;
    }

    /** The category the type is listed under, as {@code "core/device"}. */
    public String category() {
        return "core";
    }

    @Override
    protected Object newInstance() {
        return createInstance();
    }

    @Override
    protected DeviceContext createInstance() {
        throw new UnsupportedOperationException(getName() + " makes no widgets of its own");
    }
}
