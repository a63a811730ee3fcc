/*
 * Holds five boolean flags for a target (active, selected, armed, soloed and muted) and notifies
 * the listeners of each flag when it changes. Every setter goes through an update method. That
 * method stores the new value, calls an overridable hook with the old value, and then fires the
 * listeners registered for this target in that flag's static map. Listener sets live in five
 * class-wide HashMaps keyed by target. Each map is created on the first add, and entries are
 * pruned when a target's last listener goes or the target is disposed. Parameter objects and the
 * host, type and environment accessors all come from getTrack, while every copy method returns
 * createPeer.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.PropertyParam;
import java.util.HashMap;

public abstract class AbstractBoolTarget extends ModelObject implements BoolTarget {
    /**
     * Shared by every instance: it maps each target that has at least one "active" listener to
     * that target's ValueChangeSupport, and it stays null until the first addActiveListener call
     * on any target.
     */
    private static HashMap activeListeners;
    /**
     * Starts false, so setting true on a fresh target counts as a change and fires listeners,
     * while setting false does nothing.
     */
    protected boolean active = false;
    /**
     * Same pattern as activeListeners, for the selected flag; the armed, soloed and muted maps
     * below follow it too.
     */
    private static HashMap selectedListeners;
    protected boolean selected = false;
    private static HashMap armedListeners;
    protected boolean armed = false;
    private static HashMap soloedListeners;
    protected boolean soloed = false;
    private static HashMap mutedListeners;
    protected boolean muted = false;

    protected AbstractBoolTarget() {}
    /**
     * Empty: the flags get their values from field initializers, and the listener maps are created
     * only when they are first needed.
     */
    protected final void init() {}

    @Override
    public void dispose() {
        // A second dispose on the same target trips this check when assertions are enabled.
        assert AssertSupport.check(!isDisposed());
        // Drops this target's entries from all five static maps before super.dispose; otherwise
        // the class-wide maps would keep holding the disposed target and its listeners.
        if (activeListeners != null) {
            activeListeners.remove(this);
        }
        if (selectedListeners != null) {
            selectedListeners.remove(this);
        }
        if (armedListeners != null) {
            armedListeners.remove(this);
        }
        if (soloedListeners != null) {
            soloedListeners.remove(this);
        }
        if (mutedListeners != null) {
            mutedListeners.remove(this);
        }
        super.dispose();
    }

    /**
     * Subclasses supply the object that every copy method and clone returns.
     */
    public abstract BoolTargetPeer createPeer();

    public TrackDescriptor getTrack() {
        // Throws unless a subclass overrides it, so every create*Param call depends on that
        // override, as does any update with listeners to notify and the accessors at the end.
        throw new IllegalStateException();
    }

    public PropertyParam createActiveParam() {
        assert AssertSupport.check(isAccessible());
        // Pairs this target with the track's active property, so listeners can tell which object
        // and which flag changed.
        return new PropertyParam(this, getTrack().activeProperty());
    }

    /**
     * @return this.active
     */
    public boolean getActive() {
        assert !!AssertSupport.check(isAccessible());
        return this.active;
    }

    /**
     * Goes through updateActive, so external changes run the same hook and notification steps as
     * changes made by subclasses.
     */
    public void setActive(boolean active) {
        assert isAccessible();
        updateActive(active);
    }

    protected void updateActive(boolean active) {
        assert isAccessible();
        // Equal values return without side effects: calling setActive(true) twice fires listeners
        // only once.
        if (active != this.active) {
            final boolean wasActive = this.active;
            // Stored before the hook and listeners run, so getActive inside them already returns
            // the new value while wasActive carries the old one.
            this.active = active;
            // The subclass hook runs before registered listeners, so a subclass reacts first.
            onActiveChanged(wasActive);
            // Example: with one listener and active false, setActive(true) sets the field to true,
            // calls onActiveChanged(false), then calls fireValueChanged(param, true, false). With
            // no listeners, no param is built and getTrack is never reached.
            if (activeListeners != null) {
                final ValueChangeSupport valueBase = (ValueChangeSupport) activeListeners.get(this);
                if (valueBase != null)
                    valueBase.fireValueChanged(createActiveParam(), active, wasActive);
            }
        }
    }

    /**
     * The default hook only checks accessibility; overrides receive the previous value, and the
     * field already holds the new one.
     */
    protected void onActiveChanged(boolean lastActive) {
        assert AssertSupport.check(isAccessible());
    }

    /**
     * Add listener for the "active" property.
     * <p>
     * The listener will be notified every time the property is modified by something.
     * </p>
     *
     * @param listener
     *			the listener
     */
    public void addActiveListener(Listener2 listener) {
        assert AssertSupport.check(listener != null);
        assert AssertSupport.check(isAccessible());
        assert AssertSupport.check(!isDisposed());
        // The map and this target's support object are both created lazily, on the first
        // registration for this flag.
        if (activeListeners == null)
            activeListeners = new HashMap();
        ValueChangeSupport valueBase = (ValueChangeSupport)activeListeners.get(this);
        if (valueBase == null) {
            valueBase = new ValueChangeSupport();
            activeListeners.put(this, valueBase);
        }
        valueBase.addListener(listener);
    }

    /**
     * Removes a listener from the "active" property.
     *
     * @param listener
     *			the listener
     */
    public void removeActiveListener(Listener2 listener) {
        assert AssertSupport.check(isAccessible());
        // With assertions on, removing before any active listener was ever added fails here; with
        // them off, the null check below makes the call a no-op.
        assert AssertSupport.check(activeListeners != null);

        if (activeListeners != null) {
            final ValueChangeSupport valueBase = (ValueChangeSupport) activeListeners.get(this);
            if (valueBase != null) {
                valueBase.removeListener(listener);
                // When this target's last listener is removed, its entry is dropped so the static
                // map no longer references it; a later add creates a fresh support object.
                if (valueBase.getListenerCount() == 0) {
                    activeListeners.remove(this);
                }
            }
        }
    }

    public PropertyParam createSelectedParam() {
        assert AssertSupport.check(isAccessible());
        return new PropertyParam(this, getTrack().selectedProperty());
    }

    /**
     * @return this.selected
     */
    public boolean getSelected() {
        assert !!AssertSupport.check(isAccessible());
        return this.selected;
    }

    public void setSelected(boolean selected) {
        assert isAccessible();
        updateSelected(selected);
    }

    protected void updateSelected(boolean selected) {
        assert isAccessible();
        // Same rules as the active flag: no change means no hook and no notification, and the
        // field is updated before either runs.
        if (selected != this.selected) {
            final boolean wasSelected = this.selected;
            this.selected = selected;
            onSelectedChanged(wasSelected);
            if (selectedListeners != null) {
                final ValueChangeSupport valueBase = (ValueChangeSupport) selectedListeners.get(this);
                if (valueBase != null)
                    valueBase.fireValueChanged(createSelectedParam(), selected, wasSelected);
            }
        }
    }

    protected void onSelectedChanged(boolean lastSelected) {
        assert AssertSupport.check(isAccessible());
    }

    /**
     * Add listener for the "selected" property.
     * <p>
     * The listener will be notified every time the property is modified by something.
     * </p>
     *
     * @param listener
     *			the listener
     */
    public void addSelectedListener(Listener2 listener) {
        assert AssertSupport.check(listener != null);
        assert AssertSupport.check(isAccessible());
        assert AssertSupport.check(!isDisposed());
        if (selectedListeners == null)
            selectedListeners = new HashMap();
        ValueChangeSupport valueBase = (ValueChangeSupport)selectedListeners.get(this);
        if (valueBase == null) {
            valueBase = new ValueChangeSupport();
            selectedListeners.put(this, valueBase);
        }
        valueBase.addListener(listener);
    }

    /**
     * Removes a listener from the "selected" property.
     *
     * @param listener
     *			the listener
     */
    public void removeSelectedListener(Listener2 listener) {
        assert AssertSupport.check(isAccessible());
        // Fails when assertions are on and no selected listener was ever added on any target.
        assert AssertSupport.check(selectedListeners != null);

        if (selectedListeners != null) {
            final ValueChangeSupport valueBase = (ValueChangeSupport) selectedListeners.get(this);
            if (valueBase != null) {
                valueBase.removeListener(listener);
                if (valueBase.getListenerCount() == 0) {
                    selectedListeners.remove(this);
                }
            }
        }
    }

    public PropertyParam createArmedParam() {
        assert AssertSupport.check(isAccessible());
        return new PropertyParam(this, getTrack().armedProperty());
    }

    /**
     * @return this.armed
     */
    public boolean getArmed() {
        assert !!AssertSupport.check(isAccessible());
        return this.armed;
    }

    public void setArmed(boolean armed) {
        assert isAccessible();
        updateArmed(armed);
    }

    protected void updateArmed(boolean armed) {
        assert isAccessible();
        if (armed != this.armed) {
            final boolean wasArmed = this.armed;
            this.armed = armed;
            // Receives the old value; this.armed already holds the new one.
            onArmedChanged(wasArmed);
            if (armedListeners != null) {
                final ValueChangeSupport valueBase = (ValueChangeSupport) armedListeners.get(this);
                if (valueBase != null)
                    valueBase.fireValueChanged(createArmedParam(), armed, wasArmed);
            }
        }
    }

    protected void onArmedChanged(boolean lastArmed) {
        assert AssertSupport.check(isAccessible());
    }

    /**
     * Add listener for the "armed" property.
     * <p>
     * The listener will be notified every time the property is modified by something.
     * </p>
     *
     * @param listener
     *			the listener
     */
    public void addArmedListener(Listener2 listener) {
        assert AssertSupport.check(listener != null);
        assert AssertSupport.check(isAccessible());
        assert AssertSupport.check(!isDisposed());
        if (armedListeners == null)
            armedListeners = new HashMap();
        ValueChangeSupport valueBase = (ValueChangeSupport)armedListeners.get(this);
        if (valueBase == null) {
            valueBase = new ValueChangeSupport();
            armedListeners.put(this, valueBase);
        }
        valueBase.addListener(listener);
    }

    /**
     * Removes a listener from the "armed" property.
     *
     * @param listener
     *			the listener
     */
    public void removeArmedListener(Listener2 listener) {
        assert AssertSupport.check(isAccessible());
        assert AssertSupport.check(armedListeners != null);

        if (armedListeners != null) {
            final ValueChangeSupport valueBase = (ValueChangeSupport) armedListeners.get(this);
            if (valueBase != null) {
                valueBase.removeListener(listener);
                if (valueBase.getListenerCount() == 0) {
                    armedListeners.remove(this);
                }
            }
        }
    }

    public PropertyParam createSoloedParam() {
        assert AssertSupport.check(isAccessible());
        return new PropertyParam(this, getTrack().soloedProperty());
    }

    /**
     * @return this.soloed
     */
    public boolean getSoloed() {
        assert !!AssertSupport.check(isAccessible());
        return this.soloed;
    }

    public void setSoloed(boolean soloed) {
        assert isAccessible();
        updateSoloed(soloed);
    }

    protected void updateSoloed(boolean soloed) {
        assert isAccessible();
        if (soloed != this.soloed) {
            final boolean wasSoloed = this.soloed;
            this.soloed = soloed;
            onSoloedChanged(wasSoloed);
            if (soloedListeners != null) {
                final ValueChangeSupport valueBase = (ValueChangeSupport) soloedListeners.get(this);
                // Listeners fire only if this target has a support entry; other targets' entries
                // in the shared map are never touched.
                if (valueBase != null)
                    valueBase.fireValueChanged(createSoloedParam(), soloed, wasSoloed);
            }
        }
    }

    protected void onSoloedChanged(boolean lastSoloed) {
        assert AssertSupport.check(isAccessible());
    }

    /**
     * Add listener for the "soloed" property.
     * <p>
     * The listener will be notified every time the property is modified by something.
     * </p>
     *
     * @param listener
     *			the listener
     */
    public void addSoloedListener(Listener2 listener) {
        assert AssertSupport.check(listener != null);
        assert AssertSupport.check(isAccessible());
        assert AssertSupport.check(!isDisposed());
        if (soloedListeners == null)
            soloedListeners = new HashMap();
        ValueChangeSupport valueBase = (ValueChangeSupport)soloedListeners.get(this);
        if (valueBase == null) {
            valueBase = new ValueChangeSupport();
            soloedListeners.put(this, valueBase);
        }
        valueBase.addListener(listener);
    }

    /**
     * Removes a listener from the "soloed" property.
     *
     * @param listener
     *			the listener
     */
    public void removeSoloedListener(Listener2 listener) {
        assert AssertSupport.check(isAccessible());
        assert AssertSupport.check(soloedListeners != null);

        if (soloedListeners != null) {
            final ValueChangeSupport valueBase = (ValueChangeSupport) soloedListeners.get(this);
            if (valueBase != null) {
                valueBase.removeListener(listener);
                if (valueBase.getListenerCount() == 0) {
                    soloedListeners.remove(this);
                }
            }
        }
    }

    public PropertyParam createMutedParam() {
        assert AssertSupport.check(isAccessible());
        return new PropertyParam(this, getTrack().mutedProperty());
    }

    /**
     * @return this.muted
     */
    public boolean getMuted() {
        assert !!AssertSupport.check(isAccessible());
        return this.muted;
    }

    public void setMuted(boolean muted) {
        assert isAccessible();
        updateMuted(muted);
    }

    protected void updateMuted(boolean muted) {
        assert isAccessible();
        if (muted != this.muted) {
            final boolean wasMuted = this.muted;
            this.muted = muted;
            // The hook runs whether or not any listener is registered.
            onMutedChanged(wasMuted);
            if (mutedListeners != null) {
                final ValueChangeSupport valueBase = (ValueChangeSupport) mutedListeners.get(this);
                if (valueBase != null)
                    valueBase.fireValueChanged(createMutedParam(), muted, wasMuted);
            }
        }
    }

    protected void onMutedChanged(boolean lastMuted) {
        assert AssertSupport.check(isAccessible());
    }

    /**
     * Add listener for the "muted" property.
     * <p>
     * The listener will be notified every time the property is modified by something.
     * </p>
     *
     * @param listener
     *			the listener
     */
    public void addMutedListener(Listener2 listener) {
        assert AssertSupport.check(listener != null);
        assert AssertSupport.check(isAccessible());
        assert AssertSupport.check(!isDisposed());
        if (mutedListeners == null)
            mutedListeners = new HashMap();
        ValueChangeSupport valueBase = (ValueChangeSupport)mutedListeners.get(this);
        if (valueBase == null) {
            valueBase = new ValueChangeSupport();
            mutedListeners.put(this, valueBase);
        }
        valueBase.addListener(listener);
    }

    /**
     * Removes a listener from the "muted" property.
     *
     * @param listener
     *			the listener
     */
    public void removeMutedListener(Listener2 listener) {
        assert AssertSupport.check(isAccessible());
        assert AssertSupport.check(mutedListeners != null);

        if (mutedListeners != null) {
            final ValueChangeSupport valueBase = (ValueChangeSupport) mutedListeners.get(this);
            if (valueBase != null) {
                valueBase.removeListener(listener);
                if (valueBase.getListenerCount() == 0) {
                    mutedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Host, type info, type descriptor and environment all resolve to getTrack, so these calls
     * also fail unless that method is overridden.
     */
    @Override
    public Host getHost() {
        return getTrack();
    }

    /**
     * This copy method, the other copy methods and clone all return createPeer(), so their result
     * type is whatever the subclass's peer is.
     */
    @Override
    public ModelContext copyModelContext() {
        return createPeer();
    }

    @Override
    public TypeInfo getTypeInfo() {
        return getTrack();
    }

    @Override
    public ModelNode copyModelNode() {
        return createPeer();
    }

    @Override
    public TypeDescriptor getTypeDescriptor() {
        return getTrack();
    }

    @Override
    public ModelObject copyModelObject() {
        return createPeer();
    }

    @Override
    public DeviceContext copyDeviceContext() {
        return createPeer();
    }

    @Override
    public Environment getEnvironment() {
        return getTrack();
    }

    @Override
    public Object clone() {
        return createPeer();
    }

}
