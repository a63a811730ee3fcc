package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.DeviceMatcher;
import com.drarovan.flt.document.core.master.device.DeviceSource;

import unnamed.ParameterException;

/** The host's side of a device matcher an extension gives a device bank: which devices the bank shows. */
public abstract class AbstractDeviceMatcher implements DeviceMatcher
{
   /** The host's matcher of the extension's one; null for null. */
   public static AbstractDeviceMatcher get(DeviceMatcher matcher)
   {
      if (matcher == null)
         return null;
      if (!(matcher instanceof AbstractDeviceMatcher))
         throw new ParameterException("Not a device matcher of the host: " + matcher);
      return (AbstractDeviceMatcher) matcher;
   }

   /** Whether the bank shows the device. */
   public abstract boolean matches(DeviceSource device);
}
