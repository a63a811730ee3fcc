package com.drarovan.flt.document.core.master.device;

import java.util.function.Supplier;

/** The part of a device that tells its name, for messages about the device (such as its compile errors). */
public class DeviceInfoModulator {
    private final Supplier<String> mName;

    public DeviceInfoModulator(Supplier<String> name) {
        mName = name;
    }

    public String getDeviceName() {
        final String name = mName.get();
        return name != null ? name : "";
    }
}
