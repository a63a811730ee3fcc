/*
 * Describes the float property kind as a singleton that declares the five fields of a
 * FloatPropertyValue and routes access to them by numeric field id. The ids are 9968 for value,
 * 9998 for has_min, 9999 for has_max, 10000 for min and 10001 for max, and any other id goes to
 * the superclass. Double and boolean access each come in four forms. apply stores straight into
 * the field, skipping change detection, hooks and listeners; get reads through the getter; write
 * goes through the public setter; set calls the protected apply method of the value. The
 * ModelContext overloads cast their argument and forward to these.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class FloatPropertyType extends PropertyType {

    /**
     * The only instance: the constructor is private, and every descriptor is built with this
     * object as its owner.
     */
    public static final FloatPropertyType INSTANCE = new FloatPropertyType();
    /**
     * Each descriptor is built by its getter on first request and the same object is returned
     * afterwards.
     */
    private static OffsetSetting valueDescriptor = null;
    private static HorizontalSetting hasMinDescriptor = null;
    private static HorizontalSetting hasMaxDescriptor = null;
    private static OffsetSetting minDescriptor = null;
    private static OffsetSetting maxDescriptor = null;

    private FloatPropertyType() {
        super("nitro_float_property", 3365);
    }

    @Override
    public void init() {
        setFlags(DEFAULT_FLAGS);
    }

    /**
     * Appends the five descriptors after the superclass's fields in the order value, has_min,
     * has_max, min, max, which differs from the numeric order of their ids.
     */
    @Override
    protected void addFields(final List list) {
        super.addFields(list);
        addField(getValueDescriptor(), list);
        addField(getHasMinDescriptor(), list);
        addField(getHasMaxDescriptor(), list);
        addField(getMinDescriptor(), list);
        addField(getMaxDescriptor(), list);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public Class getPropertyClass() {
        return FloatPropertyValue.class;
    }

    /**
     * The FloatPropertyValue constructor is protected, and this class reaches it through the
     * shared package; createContext uses this for new contexts.
     */
    protected FloatPropertyValue createValue() {
        return new FloatPropertyValue();
    }

    @Override
    public boolean isDynamic() {
        return false;
    }

    public OffsetSetting getValueDescriptor() {
        if (valueDescriptor == null) {
            valueDescriptor = new OffsetSetting("value", 9968, INSTANCE, null, 394, null, null);
        }
        assert (Invariants.check(valueDescriptor != null));
        return valueDescriptor;
    }

    public HorizontalSetting getHasMinDescriptor() {
        if (hasMinDescriptor == null) {
            hasMinDescriptor = new HorizontalSetting("has_min", 9998, INSTANCE, false, 266);
        }
        assert (Invariants.check(hasMinDescriptor != null));
        return hasMinDescriptor;
    }

    public HorizontalSetting getHasMaxDescriptor() {
        if (hasMaxDescriptor == null) {
            hasMaxDescriptor = new HorizontalSetting("has_max", 9999, INSTANCE, false, 266);
        }
        assert (Invariants.check(hasMaxDescriptor != null));
        return hasMaxDescriptor;
    }

    public OffsetSetting getMinDescriptor() {
        if (minDescriptor == null) {
            minDescriptor = new OffsetSetting("min", 10000, INSTANCE, 0.0D, 266, null, null);
        }
        assert (Invariants.check(minDescriptor != null));
        return minDescriptor;
    }

    public OffsetSetting getMaxDescriptor() {
        if (maxDescriptor == null) {
            maxDescriptor = new OffsetSetting("max", 10001, INSTANCE, 0.0D, 266, null, null);
        }
        assert (Invariants.check(maxDescriptor != null));
        return maxDescriptor;
    }

    /**
     * Stores straight into the field, bypassing change detection, the hook and listeners. For
     * example, id 9968 with 2.5 sets value to 2.5 and notifies no one, even if it was 1.0 before.
     */
    protected void applyDouble(final FloatPropertyValue handler, final int fieldIndex, final double value) {
        assert (Invariants.check(handler != null));
        // Id 0 is asserted out before dispatch.
        assert (Invariants.check(fieldIndex != 0));
        switch (fieldIndex) {
            case 9968:
                handler.value = value;
                break;
            case 10000:
                handler.modulation = value;
                break;
            case 10001:
                handler.defaultValue = value;
                break;
            default:
                super.applyDouble(handler, fieldIndex, value);
                break;
        }
    }

    /**
     * Reads through the getters, which assert the owner thread, unlike applyDouble.
     */
    public double getDouble(final FloatPropertyValue handler, final int fieldIndex) {
        assert (Invariants.check(handler != null));
        assert (Invariants.check(fieldIndex != 0));
        switch (fieldIndex) {
            case 9968:
                return handler.getValue();
            case 10000:
                return handler.getModulation();
            case 10001:
                return handler.getDefaultValue();
            default:
                return super.getDouble(handler, fieldIndex);
        }
    }

    /**
     * Goes through the public setters; for id 9968 that is updateValue. With value 1.0, writing
     * 2.0 calls onValueChanged(1.0) and gives listeners (handle, 2.0, 1.0); writing 2.0 again does
     * nothing.
     */
    public void writeDouble(final FloatPropertyValue handler, final int fieldIndex, final double value) {
        assert (Invariants.check(handler != null));
        assert (Invariants.check(fieldIndex != 0));
        switch (fieldIndex) {
            case 9968:
                handler.updateValue(value);
                break;
            case 10000:
                handler.setModulation(value);
                break;
            case 10001:
                handler.setDefaultValue(value);
                break;
            default:
                super.writeDouble(handler, fieldIndex, value);
                break;
        }
    }

    /**
     * Calls the protected apply methods directly; the effect matches writeDouble apart from the
     * public setters' extra owner-thread assertion.
     */
    public void setDouble(final FloatPropertyValue handler, final int fieldIndex, final double value) {
        assert (Invariants.check(handler != null));
        assert (Invariants.check(fieldIndex != 0));
        switch (fieldIndex) {
            case 9968:
                handler.applyValue(value);
                break;
            case 10000:
                handler.applyModulation(value);
                break;
            case 10001:
                handler.applyDefaultValue(value);
                break;
            default:
                super.setDouble(handler, fieldIndex, value);
                break;
        }
    }

    /**
     * Only the value field (id 9968) carries listeners here; ids for the flags and bounds are
     * passed to the superclass.
     */
    public void addListener(final FloatPropertyValue listenerList, final int fieldIndex, final Listener2 listener) {
        assert (Invariants.check(listenerList != null));
        assert (Invariants.check(fieldIndex != 0));
        switch (fieldIndex) {
            case 9968:
                listenerList.addListener(listener);
                break;
            default:
                super.addListener(listenerList, fieldIndex, listener);
                break;
        }
    }

    public void removeListener(final FloatPropertyValue listenerList, final int fieldIndex, final Listener2 listener) {
        assert (Invariants.check(listenerList != null));
        assert (Invariants.check(fieldIndex != 0));
        switch (fieldIndex) {
            case 9968:
                listenerList.removeListener(listener);
                break;
            default:
                super.removeListener(listenerList, fieldIndex, listener);
                break;
        }
    }

    /**
     * Boolean counterpart of applyDouble: ids 9998 and 9999 set enabled and active directly, with
     * no hook.
     */
    protected void applyBoolean(final FloatPropertyValue handler, final int fieldIndex, final boolean flag) {
        assert (Invariants.check(handler != null));
        assert (Invariants.check(fieldIndex != 0));
        switch (fieldIndex) {
            case 9998:
                handler.enabled = flag;
                break;
            case 9999:
                handler.active = flag;
                break;
            default:
                super.applyBoolean(handler, fieldIndex, flag);
                break;
        }
    }

    public boolean getBoolean(final FloatPropertyValue handler, final int fieldIndex) {
        assert (Invariants.check(handler != null));
        assert (Invariants.check(fieldIndex != 0));
        switch (fieldIndex) {
            case 9998:
                return handler.isEnabled();
            case 9999:
                return handler.isActive();
            default:
                return super.getBoolean(handler, fieldIndex);
        }
    }

    /**
     * Through setEnabled and setActive, so onEnabledChanged or onActiveChanged runs only when the
     * flag actually flips; no listeners are notified for either.
     */
    public void writeBoolean(final FloatPropertyValue handler, final int fieldIndex, final boolean flag) {
        assert (Invariants.check(handler != null));
        assert (Invariants.check(fieldIndex != 0));
        switch (fieldIndex) {
            case 9998:
                handler.setEnabled(flag);
                break;
            case 9999:
                handler.setActive(flag);
                break;
            default:
                super.writeBoolean(handler, fieldIndex, flag);
                break;
        }
    }

    /**
     * Same effect as writeBoolean, without the public setters' assertion.
     */
    public void setBoolean(final FloatPropertyValue handler, final int fieldIndex, final boolean flag) {
        assert (Invariants.check(handler != null));
        assert (Invariants.check(fieldIndex != 0));
        switch (fieldIndex) {
            case 9998:
                handler.applyEnabled(flag);
                break;
            case 9999:
                handler.applyActive(flag);
                break;
            default:
                super.setBoolean(handler, fieldIndex, flag);
                break;
        }
    }

    /**
     * These overloads cast their argument to FloatPropertyValue, so passing any other context type
     * throws ClassCastException.
     */
    @Override
    public void removeListener(final ModelContext y, final int i, final Listener2 q) {
        removeListener((FloatPropertyValue) y, i, q);
    }

    @Override
    public void addListener(final ModelContext y, final int i, final Listener2 q) {
        addListener((FloatPropertyValue) y, i, q);
    }

    @Override
    public void setDouble(final ModelContext y, final int i, final double d) {
        setDouble((FloatPropertyValue) y, i, d);
    }

    @Override
    public void writeDouble(final ModelContext y, final int i, final double d) {
        writeDouble((FloatPropertyValue) y, i, d);
    }

    @Override
    protected void applyDouble(final ModelContext y, final int i, final double d) {
        applyDouble((FloatPropertyValue) y, i, d);
    }

    @Override
    public double getDouble(final ModelContext y, final int i) {
        return getDouble((FloatPropertyValue) y, i);
    }

    @Override
    public void setBoolean(final ModelContext y, final int i, final boolean z) {
        setBoolean((FloatPropertyValue) y, i, z);
    }

    @Override
    public void writeBoolean(final ModelContext y, final int i, final boolean z) {
        writeBoolean((FloatPropertyValue) y, i, z);
    }

    @Override
    protected void applyBoolean(final ModelContext y, final int i, final boolean z) {
        applyBoolean((FloatPropertyValue) y, i, z);
    }

    @Override
    public boolean getBoolean(final ModelContext y, final int i) {
        return getBoolean((FloatPropertyValue) y, i);
    }

    /**
     * Unlike FloatPropertyValue.create, no name or value is set here and initialize is not called.
     */
    @Override
    protected DeviceContext createContext() {
        return createValue();
    }
}
