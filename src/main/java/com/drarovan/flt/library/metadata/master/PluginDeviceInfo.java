package com.drarovan.flt.library.metadata.master;

import java.util.List;

import unnamed.DeviceType;

/** Device info sent by the plug-in host during preset discovery. */
public class PluginDeviceInfo extends DeviceInfo {
    private static final long serialVersionUID = 1L;

    PluginDeviceInfo(String name, String creator, DeviceType deviceType, List pluginIds) {
        super(name, creator, deviceType, pluginIds);
    }
}
