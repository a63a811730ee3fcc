package com.drarovan.flt.control_surface.proxy;

import unnamed.Event;
import unnamed.Listener2;

/**
 * Hears the selected slot of the document's window: the slot is selected while it is the one.
 */
class ClipLauncherSlotProxyClosure6 implements Listener2 {
   private final ClipLauncherSlotProxy mSlot;

   ClipLauncherSlotProxyClosure6(ClipLauncherSlotProxy slot) {
      mSlot = slot;
   }

   @Override
   public void eventOccurred(Object event) {
      mSlot.mIsSelected.setBoolValue(((Event) event).getNewValue() == mSlot.getTarget());
   }
}
