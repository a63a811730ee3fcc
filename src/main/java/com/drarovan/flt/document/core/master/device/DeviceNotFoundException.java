package com.drarovan.flt.document.core.master.device;

/** No device of the wanted kind is known. */
public class DeviceNotFoundException extends Exception {
    public DeviceNotFoundException(String message) {
        super(message);
    }
}
