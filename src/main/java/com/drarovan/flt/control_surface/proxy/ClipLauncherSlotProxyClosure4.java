package com.drarovan.flt.control_surface.proxy;

import unnamed.Event;
import unnamed.Listener2;

/**
 * Hears whether the slot's clip (or a clip of its scene) is queued to play.
 */
class ClipLauncherSlotProxyClosure4 implements Listener2 {
   private final ClipLauncherSlotProxy mSlot;

   ClipLauncherSlotProxyClosure4(ClipLauncherSlotProxy slot) {
      mSlot = slot;
   }

   @Override
   public void eventOccurred(Object event) {
      if (mSlot.mSlot != null)
         mSlot.setIsPlaybackQueued(Boolean.TRUE.equals(((Event) event).getNewValue()));
      else
         mSlot.updateSceneIsPlaybackQueued();
   }
}
