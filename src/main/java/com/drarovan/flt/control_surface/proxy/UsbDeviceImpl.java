package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.UsbDevice;

import java.io.IOException;

import unnamed.ControlSurfaceDriver;
import unnamed.DeviceSpec;
import unnamed.UsbConnection;

/**
 * A USB device of the bus chosen for one of a controller's matcher groups; the driver opens it before the extension
 * starts and closes it when the extension ends.
 */
public class UsbDeviceImpl extends HardwareDeviceImpl implements UsbDevice {
   private UsbConnection mConnection;

   UsbDeviceImpl(ControlSurfaceDriver driver, DeviceSpec spec) {
      super(driver, spec);
   }

   @Override
   public void open() throws IOException {
      super.open();
      mConnection = getSpec().getUsbDevice().open();
   }

   @Override
   public void close() {
      if (mConnection != null) {
         mConnection.close();
      }
      super.close();
   }

   @Override
   public int transfer(int endpointAddress, byte[] data, int timeout) throws IOException {
      return mConnection.transfer((byte) endpointAddress, data, timeout);
   }
}
