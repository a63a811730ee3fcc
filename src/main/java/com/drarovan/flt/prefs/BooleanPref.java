package com.drarovan.flt.prefs;

import unnamed.SettableBooleanValue;

/**
 * A preference that is on or off.
 */
public class BooleanPref extends SettableBooleanValue {

    public BooleanPref(final PrefFlags flags, final boolean value) {
        super(value);
        this.flags = flags;
    }

    public PrefFlags getFlags() {
        return flags;
    }

    private final PrefFlags flags;
}
