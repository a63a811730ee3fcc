package com.drarovan.flt.document.core.master.device;

/** Settings a device is made with. */
public class DeviceSettings {
    private int mPolyphony = 1;

    public int getPolyphony() {
        return mPolyphony;
    }

    public void setPolyphony(int polyphony) {
        mPolyphony = polyphony;
    }
}
