package com.drarovan.flt.document.core.iface;

/** A part of a device (a parameter, a modulation slot) known by an id within the device. */
public interface Identifiable {
    String id();
}
