/*
 * Matches a device source unless it has an enabled parameter that is off; every instance equals
 * every other and all share one hash.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.master.device.DeviceSource;

/** Lets through the devices that are switched on. */
public class ActiveDeviceMatcher extends AbstractDeviceMatcher
{
   @Override
   public boolean matches(DeviceSource device)
   {
      // A device with no enabled parameter counts as switched on.
      return device.enabledParam() == null || device.enabledParam().value();
   }

   @Override
   public boolean equals(Object other)
   {
      return other instanceof ActiveDeviceMatcher;
   }

   @Override
   public int hashCode()
   {
      return ActiveDeviceMatcher.class.hashCode();
   }
}
