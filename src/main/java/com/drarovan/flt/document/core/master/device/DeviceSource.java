package com.drarovan.flt.document.core.master.device;

import com.drarovan.dawproject.FileReference;

import unnamed.BoolAtom;

/** A device of a track's chain, as read by exporters. */
public interface DeviceSource {
    String deviceName();

    /** Text form of the kind of device (plug-in id or built-in device id). */
    String deviceId();

    BoolAtom enabledParam();

    /** The file holding the state of the device inside an exported project, or null when it has none. */
    FileReference deviceState();

    /** The parameter at a path such as {@code CONTENTS/GAIN1}, or null. */
    Object findParameter(String path);
}
