package com.drarovan.extension.api.project.component;

/** The devices of a chain, in order. */
public interface DeviceChain {
    void addDevice(Device device);
}
