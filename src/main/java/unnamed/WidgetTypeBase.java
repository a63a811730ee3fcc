package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

/**
 * Describes a type of widget by name and id: its fields (settings), the class of its widgets, and
 * reading and writing a field of a widget by the field's id. Sub types add their fields in
 * {@link #addFields(List)}, calling super first, and handle their own field ids before super.
 */
public abstract class WidgetTypeBase extends WidgetType {
    /** The fields of this type, filled by {@link #initFields()}. */
    protected final List FIELDS = propertyList;

    protected WidgetTypeBase(final String name, final int id) {
        super(name, id);
    }

    /** Collects the fields. */
    public void initFields() {
        FIELDS.clear();
        addFields(FIELDS);
    }

    /** Adds the fields of this type to the list; sub types call super first. */
    protected void addFields(final List fields) {
    }

    /** Adds one field to the list. */
    protected void addFields(final ComponentSetting field, final List fields) {
        registerProperty(field, fields);
    }

    /** Called when all widget types are set up. */
    public void finish() {
        finishInit();
    }

    public abstract Class getWidgetClass();

    public String getCategory() {
        return "core";
    }

    @Override
    public String category() {
        return getCategory();
    }

    @Override
    public Class instanceClass() {
        return getWidgetClass();
    }

    protected void setField(final WidgetBase target, final int field, final DeviceContext value) {
        throw new IllegalArgumentException(getName() + " has no field " + field);
    }

    public DeviceContext getField(final WidgetBase target, final int field) {
        throw new IllegalArgumentException(getName() + " has no field " + field);
    }
}
