/*
 * Holds a theme setting made of one value and four colors. Changes to the value go through
 * setValueInternal, which runs the before-change hook, lets the setting take ownership of the new
 * value when the value property is strong, calls onValueChanged, notifies listeners and then
 * detaches the old value. Listeners live in a static map keyed by setting instance; it is created
 * on first subscription and its entries are dropped when empty or on dispose. The copy, clone and
 * type accessors all delegate to copy and getThemeType.
 */
package com.drarovan.flt.widget.theme;

import java.util.HashMap;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelReference;
import com.drarovan.ramona.core.ObjectCopier;

import unnamed.Environment;
import unnamed.ObservableValueBase;
import unnamed.Host;
import unnamed.Listener2;
import unnamed.PropertyDescriptor;
import unnamed.ReferenceStrength;
import unnamed.ThemeColor;
import unnamed.ThemeSettingModel;
import unnamed.ThemeValue;
import unnamed.ThemeValueModel;

/**
 * Abstract base class for theme settings with a primary value of ThemeValue and four colors.
 */
public abstract class AbstractThemeSetting extends DeviceContext implements ThemeSettingModel {
    protected ThemeValue value;
    protected ThemeColor fillColor;
    protected ThemeColor strokeColor;
    protected ThemeColor hoverColor;
    protected ThemeColor disabledColor;

    // Value listeners per setting, created on first use
    private static HashMap listenersByOwner;

    protected AbstractThemeSetting() {
    }

    /**
     * The constructor leaves all five fields null, so the getters return null until this runs; the
     * non-null checks apply only when assertions are enabled.
     */
    protected final void initialize(ThemeValue value, ThemeColor fillColor,
            ThemeColor strokeColor, ThemeColor hoverColor, ThemeColor disabledColor) {
        assert AssertionSupport.isCodeGenEnabled(value != null);
        this.value = value;
        assert AssertionSupport.isCodeGenEnabled(fillColor != null);
        this.fillColor = fillColor;
        assert AssertionSupport.isCodeGenEnabled(strokeColor != null);
        this.strokeColor = strokeColor;
        assert AssertionSupport.isCodeGenEnabled(hoverColor != null);
        this.hoverColor = hoverColor;
        assert AssertionSupport.isCodeGenEnabled(disabledColor != null);
        this.disabledColor = disabledColor;
    }

    @Override
    public void dispose() {
        assert AssertionSupport.isCodeGenEnabled(!isDisposed());
        // Removing the entry keeps the static map from holding on to a disposed setting.
        if (listenersByOwner != null) {
            listenersByOwner.remove(this);
        }
        super.dispose();
    }

    /**
     * ObjectCopier does the copying and the result is cast back, so copyObject, copyModel and
     * clone all return the same kind of copy.
     */
    public AbstractThemeSetting copy() {
        return (AbstractThemeSetting) new ObjectCopier().copy(this);
    }

    public ThemeSettingType getThemeType() {
        // Every setting returns the same singleton, which also serves as its host and environment
        // type.
        return ThemeSettingType.INSTANCE;
    }

    public ThemeValue getValue() {
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        return value;
    }

    public void setValue(ThemeValueModel nue) {
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        assert AssertionSupport.isCodeGenEnabled(nue instanceof ThemeValue);

        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        // The cast is checked even with assertions off, so a value that is not a ThemeValue throws
        // ClassCastException here.
        this.setValueInternal((ThemeValue)nue);
    }

    protected void setValueInternal(ThemeValue nue) {
        assert nue != null;
        assert nue instanceof ThemeValue;

        assert isAccessible();

        // A strong value property means the setting owns its value, so ownership is moved on each
        // change.
        boolean primary = getThemeType().valueProperty().getStrength() == ReferenceStrength.STRONG;

        // Equal values skip the hook, the ownership change and the notification. A null argument
        // fails here with NullPointerException because the plain asserts above may be disabled.
        if(!nue.equals(value)) {
            beforeValueChange(getThemeType().valueProperty(), this, nue, false);

            ThemeValue old = value;
            value = nue;

            if(nue != null && primary) {
                // The owner is set before adoptChild, so the child already knows its property when
                // it is adopted.
                nue.setOwner(getThemeType().valueProperty(), this);
                this.adoptChild(nue);
            }

            // The field already holds the new value here, so an override sees it and gets the
            // previous one as its argument.
            onValueChanged(old);

            if(listenersByOwner != null) {
                ObservableValueBase listeners = (ObservableValueBase) listenersByOwner.get(this);
                if(listeners != null) {
                    listeners.fireValueChanged(new ModelReference(this, getThemeType().valueProperty()), nue, old);
                }
            }

            // The old value is detached only after listeners have been told, so they can still
            // inspect it while it is attached.
            if(old != null && primary) {
                old.setOwner((PropertyDescriptor)null, (DeviceContext)null);
            }
        }
    }

    protected void onValueChanged(ThemeValue old) {
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
    }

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

    public void removeValueListener(Listener2 listener) {
        assert AssertionSupport.isCodeGenEnabled(listener != null);
        assert AssertionSupport.isCodeGenEnabled(isAccessible());
        assert AssertionSupport.isCodeGenEnabled(listenersByOwner != null);

        if(listenersByOwner != null) {
            ObservableValueBase listeners = (ObservableValueBase) listenersByOwner.get(this);
            if(listeners != null) {
                listeners.removeListener(listener);
                // Dropping the empty entry makes later changes skip notification, and a later add
                // builds a fresh ObservableValueBase.
                if(listeners.getListenerCount() == 0) {
                    listenersByOwner.remove(this);
                }
            }
        }
    }

    public ThemeColor getFillColor() {
        return fillColor;
    }

    public ThemeColor getStrokeColor() {
        return strokeColor;
    }

    public ThemeColor getHoverColor() {
        return hoverColor;
    }

    public ThemeColor getDisabledColor() {
        return disabledColor;
    }

    @Override
    public DeviceContext copyObject() {
        return this.copy();
    }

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
