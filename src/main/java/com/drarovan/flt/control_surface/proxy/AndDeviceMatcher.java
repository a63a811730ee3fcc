/*
 * Matches a device only when every wrapped matcher does, checking them in order and stopping at
 * the first refusal; an empty array matches everything. Equality and hash follow the array's
 * elements in order.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.master.device.DeviceSource;

import java.util.Arrays;

/** Lets through the devices all of its matchers let through. */
public class AndDeviceMatcher extends AbstractDeviceMatcher
{
   private final AbstractDeviceMatcher[] mMatchers;

   public AndDeviceMatcher(AbstractDeviceMatcher[] matchers)
   {
      // Cloned so later changes to the caller's array leave this matcher unchanged.
      mMatchers = matchers.clone();
   }

   @Override
   public boolean matches(DeviceSource device)
   {
      for (AbstractDeviceMatcher matcher : mMatchers)
      {
         if (!matcher.matches(device))
            return false;
      }
      return true;
   }

   @Override
   public boolean equals(Object other)
   {
      return other instanceof AndDeviceMatcher && Arrays.equals(mMatchers, ((AndDeviceMatcher) other).mMatchers);
   }

   @Override
   public int hashCode()
   {
      return Arrays.hashCode(mMatchers);
   }
}
