package com.drarovan.flt.library.metadata.master;

import java.io.File;
import java.io.Serializable;

/** A place with presets that a plug-in's preset discovery serves: a file or a folder, how many it holds, for which device. */
public class PresetEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private final File file;
    private final int size;
    private final DeviceInfo deviceInfo;

    public PresetEntry(File file, int size, DeviceInfo deviceInfo) {
        this.file = file;
        this.size = size;
        this.deviceInfo = deviceInfo;
    }

    public File getFile() {
        return file;
    }

    public int getSize() {
        return size;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public String toString() {
        return file + " (" + size + ")";
    }
}
