package com.drarovan.flt.control_surface.proxy;

import unnamed.Event;
import unnamed.Listener2;

/**
 * Hears the number of clips of the slot's scene: the scene has content while it has clips, and plays as they do.
 */
class ClipLauncherSlotProxyClosure implements Listener2 {
   private final ClipLauncherSlotProxy mSlot;

   ClipLauncherSlotProxyClosure(ClipLauncherSlotProxy slot) {
      mSlot = slot;
   }

   @Override
   public void eventOccurred(Object event) {
      mSlot.mHasContent.setBoolValue(mSlot.mClipCount != null && mSlot.mClipCount.getCount() > 0);
      mSlot.updateScenePlaybackState();
   }
}
