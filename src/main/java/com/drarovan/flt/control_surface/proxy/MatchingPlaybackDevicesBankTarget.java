package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.master.device.DeviceSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceChainTarget;

/**
 * The devices of a chain that a matcher lets through, in order, as a device bank scrolls over them; listed anew
 * after each change of the chain's document (a device switched off or on, added or removed).
 */
public class MatchingPlaybackDevicesBankTarget extends BankTarget
{
   private final DeviceChainTarget mChain;
   private final AbstractDeviceMatcher mMatcher;

   public MatchingPlaybackDevicesBankTarget(DeviceChainTarget chain, AbstractDeviceMatcher matcher)
   {
      mChain = chain;
      mMatcher = matcher;
   }

   @Override
   protected void startObserving()
   {
      observeChangesOf(mChain.getDocument());
   }

   @Override
   protected void stopObserving()
   {
      stopObservingChanges();
   }

   @Override
   public List listItems()
   {
      final List<DeviceSource> items = new ArrayList<>();
      for (DeviceSource device : mChain.getDevices())
      {
         if (mMatcher.matches(device))
            items.add(device);
      }
      return items;
   }
}
