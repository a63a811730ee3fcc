package com.drarovan.flt.control_surface.proxy;

import unnamed.ClipContainer;
import unnamed.InstrumentClip;
import unnamed.Listener2;

/**
 * Hears the note clip a {@link ClipProxy} shows: a change of its notes updates the proxy's step grid, and a clip that
 * stops playing has no playing step. Where the clip plays is told by the engine.
 */
final class InstrumentClipListener {
   private final ClipProxy mProxy;
   private final ClipContainer mClip;
   private final Runnable mContentListener;
   private final Listener2 mPlayingListener;

   InstrumentClipListener(ClipProxy proxy, InstrumentClip clip) {
      this.mProxy = proxy;
      this.mClip = (ClipContainer) clip;
      this.mContentListener = proxy::invalidateGrid;
      this.mPlayingListener = event -> {
         if (!this.mClip.isPlaying()) {
            this.mProxy.setPlayingStep(-1);
         }
      };
      this.mClip.getSettings().addEventsListener(this.mContentListener);
      this.mClip.addPlayingListener(this.mPlayingListener);
   }

   void dispose() {
      this.mClip.getSettings().removeEventsListener(this.mContentListener);
      this.mClip.removePlayingListener(this.mPlayingListener);
   }
}
