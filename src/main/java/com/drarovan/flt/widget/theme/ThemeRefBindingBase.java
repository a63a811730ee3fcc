/*
 * Holds a pair of style references, primary and secondary, for a model object and reports changes
 * to them. setProperties assigns both directly, without events. The setters instead announce the
 * change, swap the value, run a hook and notify listeners stored in class-wide maps keyed by
 * instance. Ownership depends on the reference kind declared on each descriptor property: a strong
 * reference is adopted and its predecessor detached, while any other kind leaves owners alone.
 * release clears this instance's listener entries, and every copy path goes through duplicate.
 */
package com.drarovan.flt.widget.theme;

import java.util.HashMap;

import unnamed.ModelDescriptor;
import unnamed.ObservableValueBase;
import unnamed.PrimaryStyleRef;
import unnamed.PrimaryStyleRefModel;
import unnamed.PropertyDescriptor;
import unnamed.ReferenceKind;
import unnamed.SecondaryStyleRef;
import unnamed.SecondaryStyleRefModel;
import unnamed.StyleRefBindingModel;
import unnamed.TypeDescriptor;
import unnamed.ValueChangeListener;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelReference;

/**
 * Copies and descriptor lookups assume the runtime object is a FloatToolBarStyleBinding whose
 * descriptor is FloatToolBarStyle.
 */
public abstract class ThemeRefBindingBase extends ModelObject implements StyleRefBindingModel {
	
	static final boolean $assertionsDisabled = !ThemeRefBindingBase.class.desiredAssertionStatus();
	protected ThemeRefBindingBase() {}
	
	/**
	 * Assigns both references directly, and each must be non-null. Unlike the setters, it makes no
	 * change announcement, takes no ownership and fires no listener.
	 */
	protected final void setProperties(PrimaryStyleRef primaryValue, SecondaryStyleRef secondaryValue) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(primaryValue != null)) {
			throw new AssertionError();
		} else {
			this.primary = primaryValue;
			if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(secondaryValue != null)) {
				throw new AssertionError();
			} else {
				this.secondary = secondaryValue;
			}
		}
	}

	@Override
	public void release() {
		// Requires a binding that is not yet disposed. It removes this instance's entries from
		// both shared maps before the parent release, so the maps stop holding it as a key.
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(!this.isDisposed())) {
			throw new AssertionError();
		} else {
			if(primaryListeners != null) {
				primaryListeners.remove(this);
			}

			if(secondaryListeners != null) {
				secondaryListeners.remove(this);
			}

			super.release();
		}
	}

	/**
	 * Copies through ObjectCopier. The casts need the runtime object to be a
	 * FloatToolBarStyleBinding.
	 */
	public FloatToolBarStyleBinding duplicate() {
		return (FloatToolBarStyleBinding) new com.drarovan.ramona.core.ObjectCopier().copy((FloatToolBarStyleBinding) this);
	}

	/**
	 * The shared FloatToolBarStyle singleton supplies the property descriptors and their reference
	 * kinds.
	 */
	public FloatToolBarStyle getDescriptor() {
		return FloatToolBarStyle.INSTANCE;
	}
	
	public PrimaryStyleRef getPrimary() {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else {
			return this.primary;
		}
	}
	
	/**
	 * Checks accessibility and that the value is a PrimaryStyleRef, then narrows the type and
	 * delegates.
	 */
	public void setPrimary(PrimaryStyleRefModel value) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(value instanceof PrimaryStyleRef)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else {
			this.setPrimary((PrimaryStyleRef)value);
		}
	}

	/**
	 * Replaces the primary reference. The value must be non-null and the binding must be
	 * accessible.
	 */
	protected void setPrimary(PrimaryStyleRef value) {
		if(!$assertionsDisabled && value == null) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !(value instanceof PrimaryStyleRef)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !this.isAccessible()) {
			throw new AssertionError();
		} else {
			// Only strongly held references are owned by this binding.
			boolean strong = this.getDescriptor().primaryProperty().getReferenceKind() == ReferenceKind.STRONG;
			// An equal value returns without announcing, calling the hook or notifying listeners.
			if(!value.equals(this.primary)) {
				// The change is announced while the old reference is still in the field.
				this.beforePropertyChange(this.getDescriptor().primaryProperty(), this, value, false);
				PrimaryStyleRef oldValue = this.primary;
				this.primary = value;
				// For a non-strong kind, the new reference is stored but not owned or adopted, so
				// its existing owner is untouched.
				if(value != null && strong) {
					value.setOwner(this.getDescriptor().primaryProperty(), this);
					this.adoptChild(value);
				}

				// The hook runs after the swap and before the listeners. With a strong reference,
				// the old value is still owned at this point.
				this.onPrimaryChanged(oldValue);
				if(primaryListeners != null) {
					ObservableValueBase listeners = (ObservableValueBase)primaryListeners.get(this);
					// Listeners registered for this instance get a reference to this object and
					// the primary property, plus the new and old values.
					if(listeners != null) {
						listeners.fireValueChanged(new ModelReference(this, this.getDescriptor().primaryProperty()), value, oldValue);
					}
				}

				// Detaching last means the hook and listeners see an old strong reference still
				// owned. A non-strong old reference is never detached here.
				if(oldValue != null && strong) {
					oldValue.setOwner((PropertyDescriptor)null, (DeviceContext)null);
				}
			}

		}
	}

	/**
	 * Does nothing apart from the accessibility check. Subclasses override it to react to a new
	 * primary reference.
	 */
	protected void onPrimaryChanged(PrimaryStyleRef oldValue) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		}
	}

	/**
	 * Adds a listener for this instance, creating the shared map and the per-instance set on first
	 * use. Requires a binding that is accessible and not disposed.
	 */
	public void addPrimaryListener(ValueChangeListener listener) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(listener != null)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(!this.isDisposed())) {
			throw new AssertionError();
		} else {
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
	 * With assertions on, this fails if no primary listener was ever registered on any instance,
	 * because the map is static.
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
					// Once the last listener goes, the instance's entry is removed: add two,
					// remove both, and the map holds nothing for this binding.
					if(listeners.getListenerCount() == 0) {
						primaryListeners.remove(this);
					}
				}
			}

		}
	}
	
	/**
	 * The secondary accessors mirror the primary ones, using the secondary descriptor, its own
	 * reference kind and the secondaryListeners map.
	 */
	public SecondaryStyleRef getSecondary() {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else {
			return this.secondary;
		}
	}
	
	public void setSecondary(SecondaryStyleRefModel value) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(value instanceof SecondaryStyleRef)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		} else {
			this.setSecondary((SecondaryStyleRef)value);
		}
	}

	protected void setSecondary(SecondaryStyleRef value) {
		if(!$assertionsDisabled && value == null) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !(value instanceof SecondaryStyleRef)) {
			throw new AssertionError();
		} else if(!$assertionsDisabled && !this.isAccessible()) {
			throw new AssertionError();
		} else {
			// The reference kind is read per property, so primary can be strong while secondary is
			// not, and ownership is handled independently for each.
			boolean strong = this.getDescriptor().secondaryProperty().getReferenceKind() == ReferenceKind.STRONG;
			// Same order as the primary setter: announce, swap, adopt if strong, run the hook,
			// notify, then detach the old value if strong.
			if(!value.equals(this.secondary)) {
				this.beforePropertyChange(this.getDescriptor().secondaryProperty(), this, value, false);
				SecondaryStyleRef oldValue = this.secondary;
				this.secondary = value;
				if(value != null && strong) {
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

				if(oldValue != null && strong) {
					oldValue.setOwner((PropertyDescriptor)null, (DeviceContext)null);
				}
			}

		}
	}

	/**
	 * Hook for subclasses, run after a secondary swap and before listeners fire.
	 */
	protected void onSecondaryChanged(SecondaryStyleRef oldValue) {
		if(!$assertionsDisabled && !FloatWidgetTheme2.isCodeGenEnabled(this.isAccessible())) {
			throw new AssertionError();
		}
	}

	/**
	 * Creates the secondaryListeners map and this instance's set lazily, as the primary variant
	 * does.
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
					// Drops the emptied set so the map holds no entry for this instance.
					if(listeners.getListenerCount() == 0) {
						secondaryListeners.remove(this);
					}
				}
			}

		}
	}

	/**
	 * Context, model and clone copies all go through duplicate.
	 */
	@Override
	public DeviceContext copyContext() {
		return this.duplicate();
	}

	/**
	 * The model and type descriptors are the shared singleton that getDescriptor returns.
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

	@Override
	public Object clone() {
		return this.duplicate();
	}
	
	/**
	 * Set by setProperties or the protected setters. The setters take ownership of a value only
	 * when the property's reference kind is strong.
	 */
	protected PrimaryStyleRef primary;
	protected SecondaryStyleRef secondary;
	// Listener registries are shared by all instances and keyed by the owning binding.
	private static HashMap primaryListeners;
	private static HashMap secondaryListeners;
}
