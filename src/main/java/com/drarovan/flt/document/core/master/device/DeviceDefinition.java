package com.drarovan.flt.document.core.master.device;

import java.util.UUID;

/** Which built-in device a device is. */
public class DeviceDefinition {
    private final UUID mUuid;

    public DeviceDefinition(UUID uuid) {
        mUuid = uuid;
    }

    public UUID uuid() {
        return mUuid;
    }
}
