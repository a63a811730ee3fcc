package com.drarovan.flt.library.metadata.master;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceType;

/** The plug-in a preset is for, as preset discovery names it: name, creator, kind and its ids per plug-in API. */
public class DeviceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String creator;
    private final DeviceType deviceType;
    private final List<String> pluginIds;

    protected DeviceInfo(String name, String creator, DeviceType deviceType, List pluginIds) {
        this.name = name;
        this.creator = creator;
        this.deviceType = deviceType;
        this.pluginIds = new ArrayList<>(pluginIds);
    }

    public static DeviceInfo create(String name, String creator, DeviceType deviceType, List pluginIds) {
        return new PluginDeviceInfo(name, creator, deviceType, pluginIds);
    }

    public String getName() {
        return name;
    }

    public String getCreator() {
        return creator;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public List<String> getPluginIds() {
        return pluginIds;
    }

    /** The device id of the first plug-in id: a VST 2 id is its number, other ids are hashed; 0 when there is none. */
    public int getDeviceId() {
        for (String id : pluginIds) {
            if (id == null || id.isEmpty()) {
                continue;
            }
            try {
                return Integer.parseInt(id);
            } catch (NumberFormatException e) {
                return id.hashCode() == 0 ? 1 : id.hashCode();
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return name + " by " + creator + " " + pluginIds;
    }
}
