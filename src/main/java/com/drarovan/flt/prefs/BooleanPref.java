package com.drarovan.flt.prefs;

import unnamed.SettableBooleanValue;

/**
 * A preference that is on or off.
 */
public class BooleanPref extends SettableBooleanValue implements unnamed.LabelSource {

    public BooleanPref(final PrefFlags flags, final boolean value) {
        super(value);
        this.flags = flags;
    }

    public PrefFlags getFlags() {
        return flags;
    }

    /** The preference's label, which a check box shows beside its box. */
    @Override
    public String getText() {
        return flags.getLabel();
    }

    private final PrefFlags flags;
}
