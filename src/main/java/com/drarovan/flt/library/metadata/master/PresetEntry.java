package com.drarovan.flt.library.metadata.master;

import java.io.File;
import java.io.Serializable;

/** A place with presets that a plug-in's preset discovery serves: a file or a folder, how many it holds, for which device. */
public class PresetEntry implements Serializable, LibraryInfo {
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

    /** The folder of the presets: the entry itself, or the folder of a preset file. */
    @Override
    public File getDirectory() {
        return file.isFile() ? file.getParentFile() : file;
    }

    @Override
    public String getId() {
        return file.getPath();
    }

    @Override
    public String getName() {
        return deviceInfo != null ? deviceInfo.getName() : file.getName();
    }

    @Override
    public unnamed.ContentType getKind() {
        return unnamed.ContentType.PLUGIN_PRESET;
    }

    @Override
    public String toString() {
        return file + " (" + size + ")";
    }
}
