package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.DeviceId;

/** Which plug-in a device runs. */
public class PluginInfo {
    private final DeviceId mDeviceId;

    public PluginInfo(DeviceId deviceId) {
        mDeviceId = deviceId;
    }

    /** The plug-in's own id (VST3 class id, VST2 unique id). */
    public String id() {
        return mDeviceId.id();
    }

    public DeviceId deviceId() {
        return mDeviceId;
    }
}
