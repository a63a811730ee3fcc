package com.drarovan.flt.document.core.master.device;

/** The settings a new device is made with. */
public final class DeviceDefaults {
    private DeviceDefaults() {
    }

    /** The default settings for the device: one voice, as {@link DeviceSettings} starts. */
    public static DeviceSettings create(Object device) {
        return new DeviceSettings();
    }
}
