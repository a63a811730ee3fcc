/*
 * Represents a VST3 plug-in device with a text sub id. Unlike the VST2 device, create checks
 * nothing and passes the state file straight to the base device.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.Vst3DeviceId;

import java.io.File;

public class Vst3Device extends PluginDevice implements Vst3Source {
    private final String mSubId;

    private Vst3Device(String name, Vst3DeviceId deviceId, String subId, File contentFile) {
        super(name, deviceId, contentFile, "PID");
        mSubId = subId;
    }

    public static Vst3Device create(String name, Vst3DeviceId deviceId, String subId, File contentFile) {
        return new Vst3Device(name, deviceId, subId, contentFile);
    }

    public String subId() {
        return mSubId;
    }
}
