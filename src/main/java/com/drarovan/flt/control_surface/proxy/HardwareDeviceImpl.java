/*
 * Holds the device spec chosen for a driver, plus an open flag. The factory picks the USB subclass
 * when the spec carries a USB device. Opening fails with IOException when no spec or no device
 * name was chosen.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.HardwareDevice;

import java.io.IOException;

import unnamed.ControlSurfaceDriver;
import unnamed.DeviceSpec;

/**
 * A hardware device (other than a MIDI port) a controller driver uses, chosen for one of its matcher groups.
 */
public class HardwareDeviceImpl implements HardwareDevice {
   private final ControlSurfaceDriver mDriver;
   private final DeviceSpec mSpec;
   private boolean mOpen;

   /**
    * A null spec goes to the plain class, whose open then throws.
    */
   public static HardwareDeviceImpl create(ControlSurfaceDriver driver, DeviceSpec spec) {
      if (spec != null && spec.getUsbDevice() != null) {
         return new UsbDeviceImpl(driver, spec);
      }
      return new HardwareDeviceImpl(driver, spec);
   }

   protected HardwareDeviceImpl(ControlSurfaceDriver driver, DeviceSpec spec) {
      mDriver = driver;
      mSpec = spec;
   }

   public DeviceSpec getSpec() {
      return mSpec;
   }

   public void open() throws IOException {
      if (mSpec == null || mSpec.getDeviceName() == null) {
         throw new IOException("No hardware device chosen for " + mDriver.getDefinition().getDisplayName());
      }
      // Only a flag is set: no device handle is acquired here, and close simply clears it.
      mOpen = true;
   }

   public boolean isOpen() {
      return mOpen;
   }

   public void close() {
      mOpen = false;
   }
}
