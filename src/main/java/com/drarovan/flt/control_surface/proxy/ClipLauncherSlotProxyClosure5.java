/*
 * Sets the slot's has-content flag from each event's new value, treating anything other than
 * Boolean.TRUE, including null, as false.
 */
package com.drarovan.flt.control_surface.proxy;

import unnamed.Event;
import unnamed.Listener2;

/**
 * Hears whether the slot's scene has content.
 */
class ClipLauncherSlotProxyClosure5 implements Listener2 {
   private final ClipLauncherSlotProxy mSlot;

   ClipLauncherSlotProxyClosure5(ClipLauncherSlotProxy slot) {
      mSlot = slot;
   }

   @Override
   public void eventOccurred(Object event) {
      mSlot.mHasContent.setBoolValue(Boolean.TRUE.equals(((Event) event).getNewValue()));
   }
}
