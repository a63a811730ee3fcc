package com.drarovan.flt.control_surface.proxy;

import unnamed.Event;
import unnamed.Listener2;

/**
 * Hears whether the slot's clip (or a clip of its scene) plays.
 */
class ClipLauncherSlotProxyClosure2 implements Listener2 {
   private final ClipLauncherSlotProxy mSlot;

   ClipLauncherSlotProxyClosure2(ClipLauncherSlotProxy slot) {
      mSlot = slot;
   }

   @Override
   public void eventOccurred(Object event) {
      if (mSlot.mSlot != null)
         mSlot.setIsPlaying(Boolean.TRUE.equals(((Event) event).getNewValue()));
      else
         mSlot.updateSceneIsPlaying();
   }
}
