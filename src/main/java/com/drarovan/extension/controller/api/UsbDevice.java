package com.drarovan.extension.controller.api;

import java.io.IOException;

/** A USB device an extension uses, matched by a UsbDeviceMatcher and open while the extension runs. */
public interface UsbDevice extends HardwareDevice
{
   /**
    * Writes the data to an OUT endpoint, or reads into it from an IN endpoint (address with 0x80 set), waiting up to
    * timeout milliseconds; returns the number of bytes transferred.
    */
   int transfer(int endpointAddress, byte[] data, int timeout) throws IOException;
}
