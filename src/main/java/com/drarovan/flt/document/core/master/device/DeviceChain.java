package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;

import java.util.ArrayList;
import java.util.List;

/** A chain of devices held in a device's grid; a part of one of its devices is found by id through the chain. */
public class DeviceChain {
    private final List<Device> devices = new ArrayList<>();

    public void add(Device device) {
        devices.add(device);
    }

    public List<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    /** The part with the id and of the type in the first of the chain's devices that has one, or null. */
    public Object findById(String id, Class type) throws InvalidPresetIdentifierException {
        for (Device device : devices) {
            Object part = device.findById(id, type);
            if (part != null) {
                return part;
            }
        }
        return null;
    }

    /** Whether the chain holds the device. */
    public boolean contains(Device device) {
        return devices.contains(device);
    }
}
