/*
 * Holds a floating-point property value with two flags and two further doubles, lets the owner
 * thread read and change them, and notifies registered listeners when the main value changes. Each
 * public setter asserts the owner thread and hands off to a protected apply method. The apply
 * method stores the new value only when it differs, then calls an overridable change hook with the
 * previous value. Only the main value also fires listeners, which live in one map shared by every
 * instance and keyed by the instance itself. The context and copy views return fresh copies made
 * by a FloatPropertyCopier, and the type views return the FloatPropertyType singleton.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.FloatPropertyCopier;
import com.drarovan.ramona.core.FloatPropertySource;
import com.drarovan.ramona.core.ModelContext;
import java.util.HashMap;

public abstract class AbstractFloatProperty extends AbstractProperty implements PropertySource {

    /**
     * Shared by all instances and keyed by the property instance; each entry is an
     * ObservableValueBase holding that instance's listeners. It stays null until the first
     * addListener creates it.
     */
    private static HashMap listeners;
    protected double value = 0.0D;
    protected boolean enabled = false;
    protected boolean active = false;
    protected double modulation = 0.0D;
    protected double defaultValue = 0.0D;

    protected AbstractFloatProperty() {
    }

    /**
     * Writes the field directly, so neither the change hook nor any listener runs; being final,
     * subclasses cannot reroute it.
     */
    protected final void setValue(final double value) {
        this.value = value;
    }

    /**
     * Asserts the property is not yet disposed, then drops its listener entry before the
     * superclass disposal, so the shared map no longer holds this instance as a key.
     */
    @Override
    public void dispose() {
        assert (Invariants.check(!isDisposed()));
        if (listeners != null) {
            listeners.remove(this);
        }
        super.dispose();
    }

    /**
     * The result is cast to FloatPropertyValue, so this works only when the instance is a
     * FloatPropertyValue; any other subclass gets a ClassCastException.
     */
    public FloatPropertyValue copy() {
        return (FloatPropertyValue) (new FloatPropertyCopier().copy((FloatPropertyValue) this));
    }

    public FloatPropertyType getType() {
        return FloatPropertyType.INSTANCE;
    }

    /**
     * Pairs this property with the type's "value" descriptor (id 9968); applyValue builds a fresh
     * handle for each notification.
     */
    public FloatPropertySource createHandle() {
        assert (Invariants.check(isOwnerThread()));
        return new FloatPropertySource(this, getType().getValueDescriptor());
    }

    public double getValue() {
        assert (Invariants.check(isOwnerThread()));
        return value;
    }

    public void updateValue(final double value) {
        assert (Invariants.check(isOwnerThread()));
        assert (Invariants.check(isOwnerThread()));
        applyValue(value);
    }

    protected void applyValue(final double value) {
        assert (Invariants.check(isOwnerThread()));
        // The test uses !=, so 0.0 and -0.0 count as equal and switching between them fires
        // nothing, while NaN never equals itself and so fires on every call.
        if (value != this.value) {
            final double oldValue = this.value;
            // The field is updated before the hook and listeners run, so they read the new value
            // from the property and receive the old one as an argument.
            this.value = value;
            onValueChanged(oldValue);
            if (listeners != null) {
                // No map, or no entry for this instance, means nobody is listening and the
                // notification is skipped.
                final ObservableValueBase old_listener = (ObservableValueBase)listeners.get(this);
                if (old_listener != null) {
                    old_listener.fireValueChanged(createHandle(), value, oldValue);
                }
            }
        }
    }

    /**
     * Receives the previous value, not the new one; it only asserts the owner thread, and a
     * subclass that overrides it can react to changes.
     */
    protected void onValueChanged(final double value) {
        assert (Invariants.check(isOwnerThread()));
    }

    public void addListener(final Listener2 listener) {
        assert (Invariants.check(listener != null));
        assert (Invariants.check(isOwnerThread()));
        assert (Invariants.check(!isDisposed()));
        if (listeners == null) {
            listeners = new HashMap();
        }
        // Several listeners on one property share a single ObservableValueBase, created on the
        // first registration.
        ObservableValueBase old_listener = (ObservableValueBase)listeners.get(this);
        if (old_listener == null) {
            old_listener = new ObservableValueBase();
            listeners.put(this, old_listener);
        }
        old_listener.addListener(listener);
    }

    public void removeListener(final Listener2 listener) {
        assert (Invariants.check(isOwnerThread()));
        // Removing before any listener was ever added trips this assertion when assertions are on;
        // with them off the call does nothing.
        assert (Invariants.check(listeners != null));
        if (listeners != null) {
            final ObservableValueBase old_listener = (ObservableValueBase)listeners.get(this);
            if (old_listener != null) {
                old_listener.removeListener(listener);
                // Once the last listener leaves, the entry is removed so the map no longer keeps
                // this instance as a key.
                if (old_listener.getListenerCount() == 0) {
                    listeners.remove(this);
                }
            }
        }
    }

    public boolean isEnabled() {
        assert (Invariants.check(isOwnerThread()));
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        assert (Invariants.check(isOwnerThread()));
        applyEnabled(enabled);
    }

    /**
     * Unlike applyValue, this and the other flag and bound apply methods call only their hook and
     * notify no listeners.
     */
    protected void applyEnabled(final boolean enabled) {
        assert (Invariants.check(isOwnerThread()));
        if (enabled != this.enabled) {
            final boolean oldEnabled = this.enabled;
            this.enabled = enabled;
            onEnabledChanged(oldEnabled);
        }
    }

    protected void onEnabledChanged(final boolean oldEnabled) {
        assert (Invariants.check(isOwnerThread()));
    }

    public boolean isActive() {
        assert (Invariants.check(isOwnerThread()));
        return active;
    }

    public void setActive(final boolean active) {
        assert (Invariants.check(isOwnerThread()));
        applyActive(active);
    }

    protected void applyActive(final boolean active) {
        assert (Invariants.check(isOwnerThread()));
        if (active != this.active) {
            final boolean oldActive = this.active;
            this.active = active;
            onActiveChanged(oldActive);
        }
    }

    protected void onActiveChanged(final boolean oldActive) {
        assert (Invariants.check(isOwnerThread()));
    }

    public double getModulation() {
        assert (Invariants.check(isOwnerThread()));
        return modulation;
    }

    public void setModulation(final double modulation) {
        assert (Invariants.check(isOwnerThread()));
        assert (Invariants.check(isOwnerThread()));
        applyModulation(modulation);
    }

    protected void applyModulation(final double modulation) {
        assert (Invariants.check(isOwnerThread()));
        if (modulation != this.modulation) {
            final double oldModulation = this.modulation;
            this.modulation = modulation;
            onModulationChanged(oldModulation);
        }
    }

    protected void onModulationChanged(final double oldModulation) {
        assert (Invariants.check(isOwnerThread()));
    }

    public double getDefaultValue() {
        assert (Invariants.check(isOwnerThread()));
        return defaultValue;
    }

    public void setDefaultValue(final double defaultValue) {
        assert (Invariants.check(isOwnerThread()));
        assert (Invariants.check(isOwnerThread()));
        applyDefaultValue(defaultValue);
    }

    protected void applyDefaultValue(final double defaultValue) {
        assert (Invariants.check(isOwnerThread()));
        if (defaultValue != this.defaultValue) {
            final double oldDefaultValue = this.defaultValue;
            this.defaultValue = defaultValue;
            onDefaultValueChanged(oldDefaultValue);
        }
    }

    protected void onDefaultValueChanged(final double oldDefaultValue) {
        assert (Invariants.check(isOwnerThread()));
    }

    /** The lower bound: the field "min" (id 10000), held as the modulation. */
    public void setMin(final double min) {
        setModulation(min);
    }

    /** Whether the lower bound holds: the field "has_min" (id 9998), held as enabled. */
    public void setMinEnabled(final boolean minEnabled) {
        setEnabled(minEnabled);
    }

    /** The upper bound: the field "max" (id 10001), held as the default value. */
    public void setMax(final double max) {
        setDefaultValue(max);
    }

    /** Whether the upper bound holds: the field "has_max" (id 9999), held as active. */
    public void setMaxEnabled(final boolean maxEnabled) {
        setActive(maxEnabled);
    }

    /**
     * The host, property type and environment views all return the FloatPropertyType singleton.
     */
    @Override
    public Host getHost() {
        return this.getType();
    }

    /**
     * The model context, device context, property copy and clone each return a new object from
     * copy(), never this instance.
     */
    @Override
    public ModelContext getModelContext() {
        return this.copy();
    }

    @Override
    public PropertyType getPropertyType() {
        return this.getType();
    }

    @Override
    public AbstractProperty copyAsProperty() {
        return this.copy();
    }

    @Override
    public DeviceContext getDeviceContext() {
        return this.copy();
    }

    @Override
    public Environment getEnvironment() {
        return getType();
    }


    @Override
    public Object clone() {
        return this.copy();
    }
}
