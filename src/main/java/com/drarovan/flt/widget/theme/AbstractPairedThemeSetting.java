/*
 * Keeps a primary and a secondary theme value on a device-context model object and reports changes
 * to each separately. Each public setter narrows its argument and delegates to an internal setter.
 * That setter ignores equal values, calls beforeValueChange, swaps the field, adopts the new value
 * when the descriptor's reference strength is STRONG, runs an overridable hook, fires listeners
 * and finally releases the old value. Listener lists live in two static maps keyed by setting,
 * created lazily and cleared on dispose or when the last listener leaves.
 */
package com.drarovan.flt.widget.theme;

import java.util.HashMap;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelReference;
import com.drarovan.ramona.core.ObjectCopier;

import unnamed.Environment;
import unnamed.Host;
import unnamed.Listener2;
import unnamed.ObservableValueBase;
import unnamed.PairedThemeSettingModel;
import unnamed.PrimaryThemeValue;
import unnamed.PrimaryThemeValueModel;
import unnamed.PropertyDescriptor;
import unnamed.ReferenceStrength;
import unnamed.SecondaryThemeValue;
import unnamed.SecondaryThemeValueModel;

/**
 * Abstract base class for theme settings with a primary value of PrimaryThemeValue
 * and a secondary value of SecondaryThemeValue.
 */
public abstract class AbstractPairedThemeSetting extends DeviceContext implements PairedThemeSettingModel {
    protected PrimaryThemeValue value;
    protected SecondaryThemeValue secondaryValue;

    // Listeners per setting for each value, created on first use
    private static HashMap listenersByOwner;
    /**
     * Static, so one map serves every instance, keyed by the setting object itself; the map holds
     * its keys strongly, so entries are removed in dispose or when the last listener goes,
     * otherwise the setting would stay reachable through it.
     */
    private static HashMap secondaryListenersByOwner;

    protected AbstractPairedThemeSetting() {
    }

    /**
     * Stores both values directly, with no ownership transfer, beforeValueChange call or listener
     * event; the null checks are asserts, so with assertions off a null is stored.
     */
    protected final void initialize(PrimaryThemeValue value, SecondaryThemeValue secondaryValue) {
        assert AssertionSupport.isCodeGenEnabled(value != null);
        this.value = value;
        assert AssertionSupport.isCodeGenEnabled(secondaryValue != null);
        this.secondaryValue = secondaryValue;
    }

    @Override
    public void dispose() {
        // Both maps are created lazily, so either may still be null if no listener of that kind
        // was ever added.
        assert AssertionSupport.isCodeGenEnabled(!isDisposed());
        if (listenersByOwner != null) {
            listenersByOwner.remove(this);
        }
        if (secondaryListenersByOwner != null) {
            secondaryListenersByOwner.remove(this);
        }
        super.dispose();
    }

    public HiddenFilesPanel copy() {
        return (HiddenFilesPanel) new ObjectCopier().copy((HiddenFilesPanel) this);
    }

    public PairedThemeSettingType getThemeType() {
        return PairedThemeSettingType.INSTANCE;
    }

    public PrimaryThemeValue getValue() {
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        return value;
    }

    /**
     * Narrows to the concrete type and delegates, so every change goes through setValueInternal;
     * with assertions off, an argument of another type fails at the cast with ClassCastException.
     */
    public void setValue(PrimaryThemeValueModel nue) {
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        assert AssertionSupport.isCodeGenEnabled(nue instanceof PrimaryThemeValue);

        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        this.setValueInternal((PrimaryThemeValue)nue);
    }

    protected void setValueInternal(PrimaryThemeValue nue) {
        assert nue != null;
        assert nue instanceof PrimaryThemeValue;

        assert isAccessible();

        // True when the descriptor holds its value strongly; only then does this setting adopt the
        // new value and clear the old value's owner.
        boolean primary = getThemeType().valueProperty().getStrength() == ReferenceStrength.STRONG;

        // Equal values are a no-op: no beforeValueChange, hook or event. When the field is still
        // null, a conforming equals returns false, so the change proceeds.
        if(!nue.equals(value)) {
            // Runs while the field still holds the old value, so it sees the state before the
            // change.
            beforeValueChange(getThemeType().valueProperty(), this, nue, false);

            PrimaryThemeValue old = value;
            value = nue;

            // Ownership is set before the hook and listeners run, so they see the new value
            // already attached to this setting.
            if(nue != null && primary) {
                nue.setOwner(getThemeType().valueProperty(), this);
                this.adoptChild(nue);
            }

            onValueChanged(old);

            if(listenersByOwner != null) {
                ObservableValueBase listeners = (ObservableValueBase) listenersByOwner.get(this);
                if(listeners != null) {
                    listeners.fireValueChanged(new ModelReference(this, getThemeType().valueProperty()), nue, old);
                }
            }

            // Released last, after listeners have seen the change, so during notification the old
            // value still names this setting as owner.
            if(old != null && primary) {
                old.setOwner((PropertyDescriptor)null, (DeviceContext)null);
            }
        }
    }

    /**
     * Empty hook for subclasses, called after the field and ownership are updated and before
     * listeners fire.
     */
    protected void onValueChanged(PrimaryThemeValue old) {
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
    }

    /**
     * Creates the map and this setting's ObservableValueBase on first use; the not-disposed assert
     * matters because dispose has already removed the entry, and a new one would then stay in the
     * static map.
     */
    public void addValueListener(Listener2 listener) {
        assert AssertionSupport.isCodeGenEnabled(listener != null);
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        assert AssertionSupport.isCodeGenEnabled(!isDisposed());

        if(listenersByOwner == null) {
            listenersByOwner = new HashMap();
        }

        ObservableValueBase listeners = (ObservableValueBase) listenersByOwner.get(this);
        if(listeners == null) {
            listeners = new ObservableValueBase();
            listenersByOwner.put(this, listeners);
        }

        listeners.addListener(listener);
    }

    /**
     * Tolerates a missing map or entry when assertions are off; removing the last listener deletes
     * the entry, so an idle setting holds no slot in the map.
     */
    public void removeValueListener(Listener2 listener) {
        assert AssertionSupport.isCodeGenEnabled(listener != null);
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        assert AssertionSupport.isCodeGenEnabled(listenersByOwner != null);

        if(listenersByOwner != null) {
            ObservableValueBase listeners = (ObservableValueBase) listenersByOwner.get(this);
            if(listeners != null) {
                listeners.removeListener(listener);
                if(listeners.getListenerCount() == 0) {
                    listenersByOwner.remove(this);
                }
            }
        }
    }

    public SecondaryThemeValue getSecondaryValue() {
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        return secondaryValue;
    }

    public void setSecondaryValue(SecondaryThemeValueModel nue) {
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        assert AssertionSupport.isCodeGenEnabled(nue instanceof SecondaryThemeValue);

        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        this.setSecondaryValueInternal((SecondaryThemeValue)nue);
    }

    /**
     * Repeats the setValueInternal sequence against secondaryValue and the secondary descriptor,
     * firing only secondary listeners, so listeners of one value never hear changes to the other.
     */
    protected void setSecondaryValueInternal(SecondaryThemeValue nue) {
        assert nue != null;
        assert nue instanceof SecondaryThemeValue;

        assert isAccessible();

        // Read from the secondary descriptor, so whether this setting owns each of the two values
        // is decided independently.
        boolean primary = getThemeType().secondaryValueProperty().getStrength() == ReferenceStrength.STRONG;

        if(!nue.equals(secondaryValue)) {
            beforeValueChange(getThemeType().secondaryValueProperty(), this, nue, false);

            SecondaryThemeValue old = secondaryValue;
            secondaryValue = nue;

            if(nue != null && primary) {
                nue.setOwner(getThemeType().secondaryValueProperty(), this);
                this.adoptChild(nue);
            }

            onSecondaryValueChanged(old);

            if(secondaryListenersByOwner != null) {
                ObservableValueBase listeners = (ObservableValueBase) secondaryListenersByOwner.get(this);
                if(listeners != null) {
                    listeners.fireValueChanged(new ModelReference(this, getThemeType().secondaryValueProperty()), nue, old);
                }
            }

            if(old != null && primary) {
                old.setOwner((PropertyDescriptor)null, (DeviceContext)null);
            }
        }
    }

    protected void onSecondaryValueChanged(SecondaryThemeValue old) {
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
    }

    /**
     * Registers in the separate secondary map; a listener added here is not told about primary
     * value changes.
     */
    public void addSecondaryValueListener(Listener2 listener) {
        assert AssertionSupport.isCodeGenEnabled(listener != null);
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        assert AssertionSupport.isCodeGenEnabled(!isDisposed());

        if(secondaryListenersByOwner == null) {
            secondaryListenersByOwner = new HashMap();
        }

        ObservableValueBase listeners = (ObservableValueBase) secondaryListenersByOwner.get(this);
        if(listeners == null) {
            listeners = new ObservableValueBase();
            secondaryListenersByOwner.put(this, listeners);
        }

        listeners.addListener(listener);
    }

    public void removeSecondaryValueListener(Listener2 listener) {
        assert AssertionSupport.isCodeGenEnabled(listener != null);
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        assert AssertionSupport.isCodeGenEnabled(secondaryListenersByOwner != null);

        if(secondaryListenersByOwner != null) {
            ObservableValueBase listeners = (ObservableValueBase) secondaryListenersByOwner.get(this);
            if(listeners != null) {
                listeners.removeListener(listener);
                if(listeners.getListenerCount() == 0) {
                    secondaryListenersByOwner.remove(this);
                }
            }
        }
    }

    /**
     * copyObject, copyModel and clone all return copy(), so clone does not use Object's
     * field-by-field copy.
     */
    @Override
    public DeviceContext copyObject() {
        return this.copy();
    }

    /**
     * Host and environment type both resolve to the same getThemeType singleton.
     */
    @Override
    public Host getHostType() {
        return this.getThemeType();
    }

    @Override
    public ModelContext copyModel() {
        return this.copy();
    }

    @Override
    public Environment getEnvironmentType() {
        return this.getThemeType();
    }

    @Override
    public Object clone() {
        return this.copy();
    }
}
