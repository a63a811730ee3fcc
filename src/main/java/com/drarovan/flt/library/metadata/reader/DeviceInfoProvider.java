package com.drarovan.flt.library.metadata.reader;

import com.drarovan.flt.library.metadata.master.DeviceInfo;

/** The device presets are for when the plug-in host names none. */
interface DeviceInfoProvider {
    /**
     * The device that presets are filed under when the plug-in host names none.
     */
    DeviceInfo getDeviceInfo();
}
