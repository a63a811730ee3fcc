package com.drarovan.flt.control_surface.proxy;

import java.util.List;

import unnamed.ClipContainer;
import unnamed.ClipListSource;

/**
 * Follows the clips of the slot's scene: counts them, and hears each one play, record and queue, so the scene's
 * slot plays while one of them does.
 */
class ClipLauncherSlotProxyClosure7 extends ClipListSource {
   private final ClipLauncherSlotProxy mSlot;

   ClipLauncherSlotProxyClosure7(ClipLauncherSlotProxy slot, boolean includeEmptySlots) {
      super(includeEmptySlots);
      mSlot = slot;
   }

   @Override
   protected void clipAdded(ClipContainer clip) {
      clip.addPlayingListener(mSlot.mIsPlayingListener);
      clip.addRecordingListener(mSlot.mIsRecordingListener);
      clip.addPlaybackQueuedListener(mSlot.mIsPlaybackQueuedListener);
   }

   @Override
   protected void clipRemoved(ClipContainer clip) {
      clip.removePlayingListener(mSlot.mIsPlayingListener);
      clip.removeRecordingListener(mSlot.mIsRecordingListener);
      clip.removePlaybackQueuedListener(mSlot.mIsPlaybackQueuedListener);
   }

   @Override
   protected void clipsChanged(List<ClipContainer> clips) {
      if (mSlot.mClipCount != null)
         mSlot.mClipCount.setCount(clips.size());
      mSlot.updateScenePlaybackState();
   }
}
