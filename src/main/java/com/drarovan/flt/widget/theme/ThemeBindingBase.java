/*
 * Holds three status-indication children, named primary, secondary and tertiary, for a model
 * object and keeps their ownership and change notifications consistent. bindProperties creates
 * each child through a subclass factory and makes this object its owner, and readState fills any
 * child the document left empty. Each protected setter swaps a child in, adopts the new one, runs
 * a change hook, notifies listeners kept in class-wide maps keyed by instance, and then detaches
 * the old child. release drops this instance's listener entries, and every copy path goes through
 * duplicate.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelReference;
import com.drarovan.ramona.serial.StateReader;

import java.util.HashMap;

import unnamed.IndicationBindingModel;
import unnamed.ModelDescriptor;
import unnamed.ObservableValueBase;
import unnamed.PropertyDescriptor;
import unnamed.StatusIndicationModel;
import unnamed.TypeDescriptor;
import unnamed.ValueChangeListener;

/**
 * Subclasses supply the three default children through the create methods. The copy and descriptor
 * methods assume the runtime object is a FileStatusSetting.
 */
public abstract class ThemeBindingBase extends ModelObject implements IndicationBindingModel {
	
	static final boolean $assertionsDisabled = !ThemeBindingBase.class.desiredAssertionStatus();
	protected ThemeBindingBase() {}
	
	protected final void setUp() {
	}
	
	@Override
	protected void bindProperties() {
		// The parent binds its properties first. All three children then exist before any owner is
		// assigned.
		super.bindProperties();
		this.primary = this.createPrimary();
		this.secondary = this.createSecondary();
		this.tertiary = this.createTertiary();
		this.primary.setOwner(this.getDescriptor().primaryProperty(), this);
		this.secondary.setOwner(this.getDescriptor().secondaryProperty(), this);
		this.tertiary.setOwner(this.getDescriptor().tertiaryProperty(), this);
	}
	
	
	/**
	 * Factories for a fresh default child. bindProperties calls each one once, and readState calls
	 * it again for any slot that is still null.
	 */
	abstract protected BrowserStatusIndication createPrimary();
	abstract protected BrowserStatusIndication createSecondary();
	abstract protected BrowserStatusIndication createTertiary();

	@Override
	public void readState(StateReader reader) throws InvalidDocumentException {
		// The parent reads the stored state first, so only slots the document did not fill get a
		// default below. Afterwards each slot holds whatever its factory returned if it was empty.
		super.readState(reader);
		if(this.primary == null) {
			this.primary = this.createPrimary();
			this.primary.setOwner(this.getDescriptor().primaryProperty(), this);
		}

		if(this.secondary == null) {
			this.secondary = this.createSecondary();
			this.secondary.setOwner(this.getDescriptor().secondaryProperty(), this);
		}

		if(this.tertiary == null) {
			this.tertiary = this.createTertiary();
			this.tertiary.setOwner(this.getDescriptor().tertiaryProperty(), this);
		}

	}
	
	@Override
	public void release() {
		// Requires a binding that is not yet disposed. Each remove drops this instance's whole
		// listener set for one property, so the shared static maps stop holding this object as a
		// key.
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(!this.isDisposed())) {
			throw new AssertionError();
		} else {
			if(primaryListeners != null) {
				primaryListeners.remove(this);
			}

			if(secondaryListeners != null) {
				secondaryListeners.remove(this);
			}

			if(tertiaryListeners != null) {
				tertiaryListeners.remove(this);
			}

			// Listener entries are cleared before the parent release runs.
			super.release();
		}
	}

	/**
	 * Copies through ObjectCopier. The casts require the runtime object to be a FileStatusSetting,
	 * otherwise a ClassCastException is thrown.
	 */
	public FileStatusSetting duplicate() {
		return (FileStatusSetting) new com.drarovan.ramona.core.ObjectCopier().copy((FileStatusSetting) this);
	}

	/**
	 * All instances share the single FileStatusSettingDescriptor, which supplies the property
	 * descriptors used for ownership and events.
	 */
	public FileStatusSettingDescriptor getDescriptor() {
		return FileStatusSettingDescriptor.INSTANCE;
	}
	
	public BrowserStatusIndication getPrimary() {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else {
			return this.primary;
		}
	}

	/**
	 * Interface entry point: it checks that the binding is accessible and that the value is a
	 * BrowserStatusIndication, then narrows the type and delegates to the protected overload,
	 * which does the work.
	 */
	public void setPrimary(StatusIndicationModel value) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(value instanceof BrowserStatusIndication)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else {
			this.setPrimary((BrowserStatusIndication)value);
		}
	}

	/**
	 * Replaces the primary child. The value must be non-null and the binding must be accessible.
	 */
	protected void setPrimary(BrowserStatusIndication value) {
		if(!$assertionsDisabled && value == null) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !(value instanceof BrowserStatusIndication)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !this.isAccessible()) {
			throw new AssertionError();
		} else {
			// An equal value is a no-op: there is no change announcement, no hook call and no
			// listener event.
			if(!value.equals(this.primary)) {
				// The change is announced while the old child is still in the field.
				this.beforePropertyChange(this.getDescriptor().primaryProperty(), this, value, true);
				BrowserStatusIndication oldValue = this.primary;
				this.primary = value;
				if(value != null) {
					// The new child is owned and adopted before the hook and listeners run, so
					// they observe it fully attached.
					value.setOwner(this.getDescriptor().primaryProperty(), this);
					this.adoptChild(value);
				}

				// The subclass hook runs after the field update and before listeners fire.
				this.onPrimaryChanged(oldValue);
				if(primaryListeners != null) {
					// Only listeners registered on this instance are fired. They receive a
					// reference naming this object and the primary property, plus the new and old
					// values.
					ObservableValueBase listeners = (ObservableValueBase)primaryListeners.get(this);
					if(listeners != null) {
						listeners.fireValueChanged(new ModelReference(this, this.getDescriptor().primaryProperty()), value, oldValue);
					}
				}

				// The old child is detached last, so the hook and listeners still see it with its
				// owner set.
				if(oldValue != null) {
					oldValue.setOwner((PropertyDescriptor)null, (DeviceContext)null);
				}
			}

		}
	}

	/**
	 * Does nothing by default apart from the accessibility check. Overrides receive the replaced
	 * child, which is still owned at this point.
	 */
	protected void onPrimaryChanged(BrowserStatusIndication oldValue) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		}
	}

	/**
	 * Registers a listener for this instance's primary changes. The listener must be non-null and
	 * the binding must be accessible and not disposed.
	 */
	public void addPrimaryListener(ValueChangeListener listener) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(listener != null)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(!this.isDisposed())) {
			throw new AssertionError();
		} else {
			// The map and the per-instance listener set are created lazily on first registration.
			if(primaryListeners == null) {
				primaryListeners = new HashMap();
			}

			ObservableValueBase listeners = (ObservableValueBase)primaryListeners.get(this);
			if(listeners == null) {
				listeners = new ObservableValueBase();
				primaryListeners.put(this, listeners);
			}

			listeners.addListener(listener);
		}
	}

	/**
	 * With assertions on, this fails the map check if no primary listener was ever added on any
	 * instance, because the map is static.
	 */
	public void removePrimaryListener(ValueChangeListener listener) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(listener != null)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(primaryListeners != null)) {
			throw new AssertionError();
		} else {
			if(primaryListeners != null) {
				ObservableValueBase listeners = (ObservableValueBase)primaryListeners.get(this);
				if(listeners != null) {
					listeners.removeListener(listener);
					// An empty set is removed from the map. For example, after two adds and two
					// removes the instance has no entry, and a later add creates a fresh set.
					if(listeners.getListenerCount() == 0) {
						primaryListeners.remove(this);
					}
				}
			}

		}
	}
	
	/**
	 * The secondary accessors and listener methods mirror the primary ones, using the secondary
	 * property descriptor and the secondaryListeners map.
	 */
	public BrowserStatusIndication getSecondary() {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else {
			return this.secondary;
		}
	}

	/**
	 * Narrows the interface type and delegates. The cast needs a BrowserStatusIndication.
	 */
	public void setSecondary(StatusIndicationModel value) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(value instanceof BrowserStatusIndication)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else {
			this.setSecondary((BrowserStatusIndication)value);
		}
	}

	protected void setSecondary(BrowserStatusIndication value) {
		if(!$assertionsDisabled && value == null) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !(value instanceof BrowserStatusIndication)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !this.isAccessible()) {
			throw new AssertionError();
		} else {
			// Same order as for primary: announce, swap, adopt, run the hook, notify, then detach
			// the old child.
			if(!value.equals(this.secondary)) {
				this.beforePropertyChange(this.getDescriptor().secondaryProperty(), this, value, true);
				BrowserStatusIndication oldValue = this.secondary;
				this.secondary = value;
				if(value != null) {
					value.setOwner(this.getDescriptor().secondaryProperty(), this);
					this.adoptChild(value);
				}

				this.onSecondaryChanged(oldValue);
				if(secondaryListeners != null) {
					ObservableValueBase listeners = (ObservableValueBase)secondaryListeners.get(this);
					if(listeners != null) {
						listeners.fireValueChanged(new ModelReference(this, this.getDescriptor().secondaryProperty()), value, oldValue);
					}
				}

				if(oldValue != null) {
					oldValue.setOwner((PropertyDescriptor)null, (DeviceContext)null);
				}
			}

		}
	}

	/**
	 * Hook for subclasses, called with the previous secondary child while it is still owned.
	 */
	protected void onSecondaryChanged(BrowserStatusIndication oldValue) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		}
	}

	/**
	 * Lazily creates the shared map and this instance's listener set, as the primary variant does.
	 */
	public void addSecondaryListener(ValueChangeListener listener) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(listener != null)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(!this.isDisposed())) {
			throw new AssertionError();
		} else {
			if(secondaryListeners == null) {
				secondaryListeners = new HashMap();
			}

			ObservableValueBase listeners = (ObservableValueBase)secondaryListeners.get(this);
			if(listeners == null) {
				listeners = new ObservableValueBase();
				secondaryListeners.put(this, listeners);
			}

			listeners.addListener(listener);
		}
	}

	public void removeSecondaryListener(ValueChangeListener listener) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(listener != null)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(secondaryListeners != null)) {
			throw new AssertionError();
		} else {
			if(secondaryListeners != null) {
				ObservableValueBase listeners = (ObservableValueBase)secondaryListeners.get(this);
				if(listeners != null) {
					listeners.removeListener(listener);
					// Dropping the emptied set stops the shared map from holding an entry for an
					// instance with no secondary listeners.
					if(listeners.getListenerCount() == 0) {
						secondaryListeners.remove(this);
					}
				}
			}

		}
	}
	
	/**
	 * The tertiary accessors follow the same pattern, using the tertiary descriptor and the
	 * tertiaryListeners map.
	 */
	public BrowserStatusIndication getTertiary() {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else {
			return this.tertiary;
		}
	}

	public void setTertiary(StatusIndicationModel value) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(value instanceof BrowserStatusIndication)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else {
			this.setTertiary((BrowserStatusIndication)value);
		}
	}

	protected void setTertiary(BrowserStatusIndication value) {
		if(!$assertionsDisabled && value == null) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !(value instanceof BrowserStatusIndication)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !this.isAccessible()) {
			throw new AssertionError();
		} else {
			// Equal values skip everything. Otherwise the change is announced, the new child is
			// adopted, the hook and listeners run, and the old child is released from ownership
			// last.
			if(!value.equals(this.tertiary)) {
				this.beforePropertyChange(this.getDescriptor().tertiaryProperty(), this, value, true);
				BrowserStatusIndication oldValue = this.tertiary;
				this.tertiary = value;
				if(value != null) {
					value.setOwner(this.getDescriptor().tertiaryProperty(), this);
					this.adoptChild(value);
				}

				this.onTertiaryChanged(oldValue);
				if(tertiaryListeners != null) {
					ObservableValueBase listeners = (ObservableValueBase)tertiaryListeners.get(this);
					if(listeners != null) {
						listeners.fireValueChanged(new ModelReference(this, this.getDescriptor().tertiaryProperty()), value, oldValue);
					}
				}

				if(oldValue != null) {
					oldValue.setOwner((PropertyDescriptor)null, (DeviceContext)null);
				}
			}

		}
	}

	/**
	 * Hook for subclasses, called with the previous tertiary child before it loses its owner.
	 */
	protected void onTertiaryChanged(BrowserStatusIndication oldValue) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		}
	}

	/**
	 * Registration requires a non-null listener and a binding that is accessible and not disposed.
	 */
	public void addTertiaryListener(ValueChangeListener listener) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(listener != null)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(!this.isDisposed())) {
			throw new AssertionError();
		} else {
			if(tertiaryListeners == null) {
				tertiaryListeners = new HashMap();
			}

			ObservableValueBase listeners = (ObservableValueBase)tertiaryListeners.get(this);
			if(listeners == null) {
				listeners = new ObservableValueBase();
				tertiaryListeners.put(this, listeners);
			}

			listeners.addListener(listener);
		}
	}

	public void removeTertiaryListener(ValueChangeListener listener) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(listener != null)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(tertiaryListeners != null)) {
			throw new AssertionError();
		} else {
			if(tertiaryListeners != null) {
				ObservableValueBase listeners = (ObservableValueBase)tertiaryListeners.get(this);
				if(listeners != null) {
					listeners.removeListener(listener);
					// Removes this instance's entry once its last tertiary listener is gone.
					if(listeners.getListenerCount() == 0) {
						tertiaryListeners.remove(this);
					}
				}
			}

		}
	}

	/**
	 * Context, model and clone copies all go through duplicate, so copying behaviour is changed in
	 * one place.
	 */
	@Override
	public DeviceContext copyContext() {
		return this.duplicate();
	}

	/**
	 * The model and type descriptors are the same singleton that getDescriptor returns.
	 */
	@Override
	public ModelDescriptor getModelDescriptor() {
		return this.getDescriptor();
	}

	@Override
	public ModelObject copyModel() {
		return this.duplicate();
	}

	@Override
	public TypeDescriptor getTypeDescriptor() {
		return this.getDescriptor();
	}

	/**
	 * Returns the ObjectCopier result from duplicate rather than calling Object.clone.
	 */
	@Override
	public Object clone() {
		return this.duplicate();
	}

	/**
	 * The three children are created in bindProperties or readState and replaced through the
	 * protected setters, which keep their ownership in step.
	 */
	protected BrowserStatusIndication primary;
	protected BrowserStatusIndication secondary;
	protected BrowserStatusIndication tertiary;
	// Listener registries are shared by all instances and keyed by the owning binding.
	private static HashMap primaryListeners;
	private static HashMap secondaryListeners;
	private static HashMap tertiaryListeners;
}
