package com.drarovan.flt.library.metadata.reader;

import com.drarovan.flt.library.metadata.master.DeviceInfo;

import java.io.File;

/** How to read one preset file through preset discovery, and the device its presets are for by default. */
public class PresetDiscoveryRequest implements DeviceInfoProvider {
    private final DiscoveryMode mode;
    private final File workingDirectory;
    private final DeviceInfo deviceInfo;

    public PresetDiscoveryRequest(DiscoveryMode mode, File workingDirectory, DeviceInfo deviceInfo) {
        this.mode = mode;
        this.workingDirectory = workingDirectory;
        this.deviceInfo = deviceInfo;
    }

    public DiscoveryMode getMode() {
        return mode;
    }

    public File getWorkingDirectory() {
        return workingDirectory;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
