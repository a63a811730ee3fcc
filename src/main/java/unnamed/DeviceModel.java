/*
 * Keeps the switches every device has as boolean fields, each with a setter and a listener key.
 * Each setter does nothing when the value is unchanged. Otherwise it captures the old value, calls
 * recordChange while the field still holds it, stores the new value, and then fires to the
 * listeners under that switch's key. Listeners live in a map from key to observable. An entry is
 * made on the first listener for a key, and a copy starts with an empty map.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A device of the model with the switches every device has: enabled, expanded, visible, focused for selection and
 * locked; a device is active while it is enabled. Each switch can be listened to; {@link CoreDeviceParameters}
 * reads and sets them by their ids.
 */
public abstract class DeviceModel extends AbstractDevice implements ModelElement, ModelNode, ModelComponent,
        SettingsTarget {
    protected boolean enabled = true;
    protected boolean expanded = true;
    protected boolean visible = true;
    protected boolean selectionFocused;
    protected boolean locked;
    /**
     * Keys are "enabled", "active", "expanded", "visible", "is_selection_focused" and "is_locked".
     * A key is absent until its first listener is added.
     */
    private Map<String, ObservableValueBase> listeners = new HashMap<>();

    protected DeviceModel() {
    }

    /** The name of the device, as lists and the model's description show it. */
    @Override
    public abstract String getName();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        if (enabled != this.enabled) {
            final boolean old = this.enabled;
            // recordChange runs before the assignment, so it sees the device still holding the old
            // state.
            recordChange("enabled", this, enabled);
            this.enabled = enabled;
            // Firing comes after the assignment, so a listener that reads isEnabled() sees the new
            // value.
            fire("enabled", enabled, old);
            // isActive() mirrors enabled, so a change to enabled also fires "active". For example,
            // true to false fires "enabled" with (false, true) and then "active" with (false,
            // true).
            fire("active", enabled, old);
        }
    }

    public boolean isActive() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(final boolean expanded) {
        if (expanded != this.expanded) {
            final boolean old = this.expanded;
            recordChange("expanded", this, expanded);
            this.expanded = expanded;
            fire("expanded", expanded, old);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(final boolean visible) {
        if (visible != this.visible) {
            final boolean old = this.visible;
            recordChange("visible", this, visible);
            this.visible = visible;
            fire("visible", visible, old);
        }
    }

    public boolean isSelectionFocused() {
        return selectionFocused;
    }

    public void setSelectionFocused(final boolean selectionFocused) {
        // Setting and updating focus take the same path, so both record the change and fire
        // "is_selection_focused".
        updateSelectionFocused(selectionFocused);
    }

    public void updateSelectionFocused(final boolean selectionFocused) {
        if (selectionFocused != this.selectionFocused) {
            final boolean old = this.selectionFocused;
            recordChange("is_selection_focused", this, selectionFocused);
            this.selectionFocused = selectionFocused;
            fire("is_selection_focused", selectionFocused, old);
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(final boolean locked) {
        // Same path as updateLocked, so it records the change and fires "is_locked".
        updateLocked(locked);
    }

    public void updateLocked(final boolean locked) {
        if (locked != this.locked) {
            final boolean old = this.locked;
            recordChange("is_locked", this, locked);
            this.locked = locked;
            fire("is_locked", locked, old);
        }
    }

    public void addEnabledListener(final ParameterListener listener) {
        listen("enabled", listener);
    }

    public void removeEnabledListener(final ParameterListener listener) {
        unlisten("enabled", listener);
    }

    public void addActiveListener(final ParameterListener listener) {
        listen("active", listener);
    }

    public void removeActiveListener(final ParameterListener listener) {
        unlisten("active", listener);
    }

    public void addExpandedListener(final ParameterListener listener) {
        listen("expanded", listener);
    }

    public void removeExpandedListener(final ParameterListener listener) {
        unlisten("expanded", listener);
    }

    public void addVisibleListener(final ParameterListener listener) {
        listen("visible", listener);
    }

    public void removeVisibleListener(final ParameterListener listener) {
        unlisten("visible", listener);
    }

    public void addSelectionFocusedListener(final ParameterListener listener) {
        listen("is_selection_focused", listener);
    }

    public void removeSelectionFocusedListener(final ParameterListener listener) {
        unlisten("is_selection_focused", listener);
    }

    public void addLockedListener(final ParameterListener listener) {
        listen("is_locked", listener);
    }

    public void removeLockedListener(final ParameterListener listener) {
        unlisten("is_locked", listener);
    }

    private void listen(final String key, final ParameterListener listener) {
        // The first listener on a key creates its observable. Later listeners join that same one.
        listeners.computeIfAbsent(key, k -> new ObservableValueBase()).addListener(listener);
    }

    private void unlisten(final String key, final ParameterListener listener) {
        // Removing a listener from a key that was never listened to does nothing. The observable
        // stays in the map even after its last listener is removed.
        final ObservableValueBase observable = listeners.get(key);
        if (observable != null) {
            observable.removeListener(listener);
        }
    }

    private void fire(final String key, final boolean value, final boolean old) {
        // With no observable for the key, no event is built. A switch that nobody listens to
        // changes without firing.
        final ObservableValueBase observable = listeners.get(key);
        if (observable != null) {
            observable.fireValueChanged(new ModelReference(this, key), value, old);
        }
    }

    /** A copy has the switches of this device and no listeners. */
    @Override
    protected DeviceContext duplicateObject() {
        final DeviceModel copy = (DeviceModel) super.duplicateObject();
        // The copy gets a fresh empty map of its own. Listeners added to either device therefore
        // never hear the other's changes.
        copy.listeners = new HashMap<>();
        return copy;
    }
}
