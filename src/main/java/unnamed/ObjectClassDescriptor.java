package unnamed;

import com.drarovan.ramona.core.DataObject;
import com.drarovan.ramona.core.DeviceContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type of a class of model objects (parameters and the like): its items (the fields its objects have) and the
 * reading, writing and listening of each field by its id. A type made with {@link #DEFAULT_ITEMS} starts with no
 * items of its own; its fields are added to its own list. A field id no type knows is an error.
 */
public abstract class ObjectClassDescriptor extends ObjectType implements BaseDescriptor {
    /** The items a type starts from when it has no base items. */
    public static final List DEFAULT_ITEMS = Collections.unmodifiableList(new ArrayList());

    private final List items = new ArrayList();

    protected ObjectClassDescriptor(final String name, final int id) {
        super(name, id);
    }

    /** Sets the type up. */
    public void onInit() {
        setupItems(DEFAULT_ITEMS);
    }

    /** Lets go of what the type set up. */
    public void onRelease() {
        items.clear();
    }

    /** Starts the type's items from the given ones; sub types add their fields after calling this. */
    protected void setupItems(final List baseItems) {
        items.clear();
        if (baseItems != DEFAULT_ITEMS) {
            items.addAll(baseItems);
        }
    }

    @Override
    protected void addField(final Object field, final List fields) {
        super.addField(field, fields == DEFAULT_ITEMS ? items : fields);
    }

    /** The fields of the type's objects. */
    public List getItems() {
        return Collections.unmodifiableList(items);
    }

    /** Whether the type is left out of the lists the user chooses types from. */
    public boolean isHidden() {
        return true;
    }

    /** The key the type is stored and looked up under. */
    public String getKey() {
        return getName();
    }

    /** A new object of the type. */
    protected DeviceContext getDeviceContext() {
        throw new UnsupportedOperationException("No objects of the type " + getName() + " can be made");
    }

    public String getString(final ParameterBase object, final int field) {
        throw unknownField(field);
    }

    public void setString(final ParameterBase object, final int field, final String text) {
        throw unknownField(field);
    }

    /** Writes the field without telling anyone (as when the object is read). */
    protected void applyString(final ParameterBase object, final int field, final String text) {
        throw unknownField(field);
    }

    /** Sets the text the field is shown with. */
    public void setDisplay(final ParameterBase object, final int field, final String text) {
        throw unknownField(field);
    }

    /** Adds a listener to the field. */
    public void setListener(final ParameterBase object, final int field, final Listener2 listener) {
        throw unknownField(field);
    }

    /** Removes a listener from the field. */
    public void setListenerValue(final ParameterBase object, final int field, final Listener2 listener) {
        throw unknownField(field);
    }

    public String getString(final DataObject object, final int field) {
        return getString((ParameterBase) object, field);
    }

    public void setString(final DataObject object, final int field, final String text) {
        setString((ParameterBase) object, field, text);
    }

    protected void applyString(final DataObject object, final int field, final String text) {
        applyString((ParameterBase) object, field, text);
    }

    public void setDisplay(final DataObject object, final int field, final String text) {
        setDisplay((ParameterBase) object, field, text);
    }

    public void setListener(final DataObject object, final int field, final Listener2 listener) {
        setListener((ParameterBase) object, field, listener);
    }

    public void setListenerValue(final DataObject object, final int field, final Listener2 listener) {
        setListenerValue((ParameterBase) object, field, listener);
    }

    private IllegalArgumentException unknownField(final int field) {
        return new IllegalArgumentException("The type " + getName() + " has no field " + field);
    }
}
