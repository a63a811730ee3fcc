package com.drarovan.extension.api.project.component;

/** A chain of devices with its own mixer (a track, or a branch of a rack). */
public interface Chain {
    Mixer getMixer();

    DeviceChain getDeviceChain();
}
