/*
 * Models a preference button that holds no value: press fires a change naming this object to the
 * ObservableValueBase listeners, and its enabled and visible state is the one kept in its
 * PrefFlags, so changes to those flags show on the button.
 */
package com.drarovan.flt.prefs;

import unnamed.ObservableValueBase;

/**
 * A button in the preferences; pressing it tells the listeners.
 */
public class SignalPref extends ObservableValueBase implements unnamed.SignalTarget {

    public SignalPref(final PrefFlags flags, final String action) {
        this.flags = flags;
        this.action = action;
    }

    public PrefFlags getFlags() {
        return flags;
    }

    /** The text of the button. */
    public String getAction() {
        return action;
    }

    @Override
    public unnamed.BooleanValue2 getEnabledValue() {
        return flags.getEnabledValue();
    }

    @Override
    public unnamed.BooleanValue2 getVisibleValue() {
        return flags.getVisibleValue();
    }

    public void press() {
        fireChanged(this);
    }

    private final PrefFlags flags;
    private final String action;
}
