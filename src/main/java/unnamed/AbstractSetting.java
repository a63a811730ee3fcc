/*
 * Holds a setting's enabled, selected and modified flags and reports changes to the first two to
 * listeners kept per instance. Listeners sit in two static maps shared by every setting, keyed by
 * the setting itself; each map and each per-setting ObservableValueBase is created only when the
 * first listener is added, and dispose removes this setting's entries. The public setters delegate
 * to protected internal setters, which update the field, run an overridable hook and then fire the
 * listeners, in that order. The interface accessors return either the node kind or a fresh copy.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.Element;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.NodeCopier;
import com.drarovan.ramona.core.PropertyChange;

import java.util.HashMap;

/**
 * A setting base class for flags that can be enabled or disabled. It also
 * supports a separate selected state.
 */
public abstract class AbstractSetting extends BaseNode implements Selectable, SettingContext {
    /**
     * Shared by all settings: maps each setting that has value listeners to its
     * ObservableValueBase; null until the first addListener call on any setting.
     */
    private static HashMap valueListeners;
    /**
     * Same scheme as valueListeners, but for selection listeners.
     */
    private static HashMap selectionListeners;
    protected boolean enabled = false;
    protected boolean selected = false;
    /**
     * Only changed through setModified; setEnabled and setSelected leave it untouched.
     */
    protected boolean modified = false;

    protected AbstractSetting() {
        super();
    }

    protected final void setModified(boolean modified) {
        this.modified = modified;
    }

    @Override
    public void dispose() {
        // Under enabled assertions, disposing a setting twice fails here before any cleanup runs.
        assert Invariants.check(!isDisposed());

        // The maps stay null until a listener is first added anywhere, so both need a null check.
        if (valueListeners != null) {
            valueListeners.remove(this);
        }

        if (selectionListeners != null) {
            selectionListeners.remove(this);
        }

        super.dispose();
    }

    /**
     * Each call builds a new copy through NodeCopier; the accessors below that use it never return
     * this instance.
     */
    public Copyable createCopy() {
        return (Copyable) new NodeCopier().copy((Copyable) this);
    }

    public NodeKind getKind() {
        return NodeKind.SETTING;
    }

    /**
     * Builds a new event on every call; the key comes from the kind, so subclasses with another
     * kind get another key.
     */
    public PropertyChange createValueEvent() {
        assert Invariants.check(isOnDocumentThread());

        return new PropertyChange(this, getKind().getValueKey());
    }

    public boolean isEnabled() {
        assert Invariants.check(isOnDocumentThread());
        return this.enabled;
    }

    public void setEnabled(boolean b) {
        assert isOnDocumentThread();

        setEnabledInternal(b);
    }

    /**
     * Nothing happens when the value is unchanged, so no hook or event fires. Example: enabled
     * false, call with true: oldValue false, the field becomes true, onEnabledChanged(false) runs,
     * then listeners get (event, true, false).
     */
    protected void setEnabledInternal(boolean b) {
        assert isOnDocumentThread();

        if (b != this.enabled) {
            final boolean oldValue = this.enabled;
            this.enabled = b;
            // The hook runs after the field holds the new value, so an override sees both the new
            // state and the old value.
            onEnabledChanged(oldValue);

            if (valueListeners != null) {
                final ObservableValueBase listeners =
                        (ObservableValueBase) valueListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(createValueEvent(), b, oldValue);
                }
            }
        }
    }

    /**
     * Empty hook for subclasses; it only checks the thread.
     */
    protected void onEnabledChanged(boolean oldValue) {
        assert (Invariants.check(isOnDocumentThread()));
    }

    /**
     * Adds a listener for value changes.
     */
    public void addListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert Invariants.check(isOnDocumentThread());
        assert Invariants.check(!isDisposed());

        // Created lazily on the first listener of any setting; later settings reuse the same map.
        if (valueListeners == null) {
            valueListeners = new HashMap();
        }
        // One ObservableValueBase per setting holds all of that setting's value listeners.
        ObservableValueBase obs = (ObservableValueBase) valueListeners.get(this);
        if (obs == null) {
            obs = new ObservableValueBase();
            valueListeners.put(this, obs);
        }
        obs.addListener(listener);
    }

    public void removeListener(ValueChangeListener listener) {
        assert Invariants.check(isOnDocumentThread());
        // Under enabled assertions, removing before any listener was ever added fails here;
        // otherwise the null check below makes it a no-op.
        assert Invariants.check(valueListeners != null);

        if (valueListeners != null) {
            final ObservableValueBase listeners =
                    (ObservableValueBase) valueListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                // Drops the map entry once its last listener is gone, so later fires find no entry
                // and skip event creation.
                if (listeners.getListenerCount() == 0) {
                    valueListeners.remove(this);
                }
            }
        }
    }

    public PropertyChange createSelectionEvent() {
        assert Invariants.check(isOnDocumentThread());

        return new PropertyChange(this, getKind().getSelectionKey());
    }

    public boolean isSelected() {
        assert Invariants.check(isOnDocumentThread());
        return this.selected;
    }

    public void setSelected(boolean b) {
        assert isOnDocumentThread();

        setSelectedInternal(b);
    }

    /**
     * Same order as setEnabledInternal: field, onSelectedChanged hook, then selection listeners
     * with (event, new, old).
     */
    protected void setSelectedInternal(boolean b) {
        assert isOnDocumentThread();

        if (b != this.selected) {
            final boolean oldValue = this.selected;
            this.selected = b;
            onSelectedChanged(oldValue);

            if (selectionListeners != null) {
                final ObservableValueBase listeners =
                        (ObservableValueBase) selectionListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(createSelectionEvent(), b, oldValue);
                }
            }
        }
    }

    /**
     * Empty hook for subclasses, called after selected has changed.
     */
    protected void onSelectedChanged(boolean oldValue) {
        assert (Invariants.check(isOnDocumentThread()));
    }

    /**
     * Adds a listener for selection changes.
     *
     * @see #addListener(ValueChangeListener)
     */
    public void addSelectionListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert Invariants.check(isOnDocumentThread());
        assert Invariants.check(!isDisposed());

        // Selection listeners live apart from value listeners, so adding one kind never notifies
        // the other.
        if (selectionListeners == null) {
            selectionListeners = new HashMap();
        }
        ObservableValueBase obs = (ObservableValueBase) selectionListeners.get(this);
        if (obs == null) {
            obs = new ObservableValueBase();
            selectionListeners.put(this, obs);
        }
        obs.addListener(listener);
    }

    /**
     * Mirrors removeListener, including the assertion when no selection listener was ever added.
     */
    public void removeSelectionListener(ValueChangeListener listener) {
        assert Invariants.check(isOnDocumentThread());
        assert Invariants.check(selectionListeners != null);

        if (selectionListeners != null) {
            final ObservableValueBase listeners =
                    (ObservableValueBase) selectionListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    selectionListeners.remove(this);
                }
            }
        }
    }

    public boolean isModified() {
        return this.modified;
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    /**
     * getHost, asDisplayable, asLockable, asNameable, asResettable and getEnvironment return the
     * kind; the other accessors return a new copy from createCopy.
     */
    @Override
    public Host getHost() {
        return this.getKind();
    }

    @Override
    public Element asElement() {
        return createCopy();
    }

    @Override
    public Displayable asDisplayable() {
        return getKind();
    }

    @Override
    public BaseNode createBaseCopy() {
        return (BaseNode) createCopy();
    }

    @Override
    public Lockable asLockable() {
        return getKind();
    }

    @Override
    public Cloneable asCloneable() {
        return createCopy();
    }

    @Override
    public Nameable asNameable() {
        return getKind();
    }

    @Override
    public Widget asWidget() {
        return (Widget) createCopy();
    }

    @Override
    public Resettable asResettable() {
        return getKind();
    }

    @Override
    public Transferable asTransferable() {
        return (Transferable) createCopy();
    }

    @Override
    public DeviceContext getDeviceContext() {
        return (DeviceContext) createCopy();
    }

    @Override
    public Environment getEnvironment() {
        return getKind();
    }

    /**
     * Returns a NodeCopier copy rather than calling Object.clone.
     */
    @Override
    public Object clone() {
        return createCopy();
    }
}
