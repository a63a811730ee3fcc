package com.drarovan.extension.callback;

/** Called when the playback state of a slot changes (0 stopped, 1 playing, 2 recording). */
@FunctionalInterface
public interface ClipLauncherSlotBankPlaybackStateChangedCallback extends Callback
{
   void playbackStateChanged(int slotIndex, int playbackState, boolean isQueued);
}
