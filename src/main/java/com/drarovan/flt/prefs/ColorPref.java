/*
 * An observable color preference whose enabled and visible state come from its PrefFlags. setValue
 * stores the new color and notifies listeners only when the new color differs from the old one by
 * equals.
 */
package com.drarovan.flt.prefs;

import com.drarovan.extension.api.Color;

import unnamed.ObservableValueBase;

/**
 * A preference that is a color.
 */
public class ColorPref extends ObservableValueBase implements unnamed.ColorTarget {

    public ColorPref(final PrefFlags flags, final Color value) {
        this.flags = flags;
        this.value = value;
    }

    public PrefFlags getFlags() {
        return flags;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean isSettable() {
        return true;
    }

    @Override
    public unnamed.BooleanValue2 getEnabledValue() {
        return flags.getEnabledValue();
    }

    @Override
    public unnamed.BooleanValue2 getVisibleValue() {
        return flags.getVisibleValue();
    }

    /**
     * newValue must not be null, since equals is called on it. The volatile field lets other
     * threads see the latest color without locking.
     */
    @Override
    public void setValue(final Color newValue) {
        final Color old = value;
        value = newValue;
        if (!newValue.equals(old)) {
            fireValueChanged(this, newValue, old);
        }
    }

    private final PrefFlags flags;
    private volatile Color value;
}
