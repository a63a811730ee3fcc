package com.drarovan.flt.document.core.master.device;

import unnamed.ParameterConsumerSource;

/**
 * A slot of a device's modulation bank: the source whose value at the slot's index feeds the device's input of that
 * index as a constant while the slot is on.
 */
public class ModulationSlot {
    private final int mIndex;
    private ParameterConsumerSource mSource;
    private boolean mEnabled = true;

    public ModulationSlot(int index, ParameterConsumerSource source) {
        mIndex = index;
        mSource = source;
    }

    public int getIndex() {
        return mIndex;
    }

    public ParameterConsumerSource getSource() {
        return mSource;
    }

    public void setSource(ParameterConsumerSource source) {
        mSource = source;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
