package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type of a setting parameter ({@link ParamBase}): its fields, and how a field of a parameter is read,
 * written and listened to by its id. Sub types handle their own fields and hand the others on to super; a
 * field no type knows is an error.
 */
public abstract class Setting extends Host implements HardwareHost, Environment {
    /** The fields of all setting types, collected as each type is initialized. */
    public static final List ALL_FIELDS = new ArrayList();

    private final List fields = new ArrayList();

    protected Setting(final String typeName, final int typeId) {
        super(typeName, typeId);
    }

    /** Collects the fields of the type. */
    public void initFields() {
        addFields(fields);
    }

    /** Adds the fields of this type to the list; sub types call super first. */
    protected void addFields(final List list) {
    }

    /** Adds a field to the list, and to the fields of this type, once. */
    protected void addField(final Object field, final List list) {
        if (field != null && !list.contains(field)) {
            list.add(field);
        }
        if (field != null && !fields.contains(field)) {
            fields.add(field);
        }
    }

    /** Finishes the type: collects its fields when that was not done yet. */
    public void initialize() {
        if (fields.isEmpty()) {
            initFields();
        }
    }

    public List getFields() {
        initialize();
        return Collections.unmodifiableList(fields);
    }

    /** The class of the parameters of this type. */
    public abstract Class getParamClass();

    @Override
    public Class getJavaClass() {
        return getParamClass();
    }

    /** Whether the parameters of this type hold other objects. */
    public boolean isContainer() {
        return false;
    }

    /** Makes a new parameter of this type. */
    protected abstract DeviceContext createDeviceContext();

    protected void writeDoubleValue(final ModelContext object, final int field, final double value) {
        throw unknownField(field);
    }

    public double readDoubleValue(final ModelContext object, final int field) {
        throw unknownField(field);
    }

    public void setDoubleValue(final ModelContext object, final int field, final double value) {
        throw unknownField(field);
    }

    public void setDoubleValueFlag(final ModelContext object, final int field, final double value) {
        throw unknownField(field);
    }

    public void addDoubleListener(final ModelContext object, final int field, final Listener2 listener) {
        throw unknownField(field);
    }

    public void removeDoubleListener(final ModelContext object, final int field, final Listener2 listener) {
        throw unknownField(field);
    }

    protected void writeIntValue(final DeviceContext object, final int field, final int value) {
        throw unknownField(field);
    }

    public int readIntValue(final DeviceContext object, final int field) {
        throw unknownField(field);
    }

    protected void writeIntValue(final ModelContext object, final int field, final int value) {
        throw unknownField(field);
    }

    public int readIntValue(final ModelContext object, final int field) {
        throw unknownField(field);
    }

    public void setIntValue(final ModelContext object, final int field, final int value) {
        throw unknownField(field);
    }

    public void setIntValueFlag(final ModelContext object, final int field, final int value) {
        throw unknownField(field);
    }

    public void addIntListener(final ModelContext object, final int field, final Listener2 listener) {
        throw unknownField(field);
    }

    public void removeIntListener(final ModelContext object, final int field, final Listener2 listener) {
        throw unknownField(field);
    }

    protected void writeBoolValue(final ModelContext object, final int field, final boolean value) {
        throw unknownField(field);
    }

    public boolean readBoolValue(final ModelContext object, final int field) {
        throw unknownField(field);
    }

    public void setBoolValue(final ModelContext object, final int field, final boolean value) {
        throw unknownField(field);
    }

    public void setBoolValueFlag(final ModelContext object, final int field, final boolean value) {
        throw unknownField(field);
    }

    public void addValueListener(final ModelContext object, final int field, final Listener2 listener) {
        throw unknownField(field);
    }

    public void removeValueListener(final ModelContext object, final int field, final Listener2 listener) {
        throw unknownField(field);
    }

    private IllegalArgumentException unknownField(final int field) {
        return new IllegalArgumentException(getName() + " has no field " + field + " of this kind");
    }
}
