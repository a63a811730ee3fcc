package com.drarovan.flt.prefs;

import unnamed.SettableBooleanValue;

/**
 * What every preference of a controller has: its label, its place in its category, and whether it is enabled and
 * shown.
 */
public final class PrefFlags {

    public PrefFlags(final String label, final int index, final boolean enabled, final boolean visible) {
        this.label = label;
        this.index = index;
        this.enabled = new SettableBooleanValue(enabled);
        this.visible = new SettableBooleanValue(visible);
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public SettableBooleanValue getEnabledValue() {
        return enabled;
    }

    public SettableBooleanValue getVisibleValue() {
        return visible;
    }

    private final String label;
    private final int index;
    private final SettableBooleanValue enabled;
    private final SettableBooleanValue visible;
}
