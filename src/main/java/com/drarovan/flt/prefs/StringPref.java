/*
 * Holds a text preference whose listeners hear of each real change: setValue stores the new text
 * and fires both old and new text only when they differ. Enabled and visible come from its
 * PrefFlags.
 */
package com.drarovan.flt.prefs;

import unnamed.ObservableValueBase;

/**
 * A preference that is a text.
 */
public class StringPref extends ObservableValueBase implements unnamed.StringTarget, unnamed.PreferenceSetting {

    public StringPref(final PrefFlags flags, final String value) {
        this.flags = flags;
        this.value = value;
    }

    public PrefFlags getFlags() {
        return flags;
    }

    @Override
    public unnamed.BooleanValue2 getEnabledValue() {
        return flags.getEnabledValue();
    }

    @Override
    public unnamed.BooleanValue2 getVisibleValue() {
        return flags.getVisibleValue();
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(final String newValue) {
        final String old = value;
        value = newValue;
        // The new text must not be null, since equals is called on it; setting the same text again
        // fires nothing.
        if (!newValue.equals(old)) {
            fireValueChanged(this, newValue, old);
        }
    }

    private final PrefFlags flags;
    private volatile String value;
}
