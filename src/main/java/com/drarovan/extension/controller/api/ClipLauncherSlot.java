package com.drarovan.extension.controller.api;

/** A slot of the clip launcher. */
public interface ClipLauncherSlot extends ClipLauncherSlotOrScene
{
   void createEmptyClip(int lengthInBeats);

   void duplicateClip();

   BooleanValue isSelected();

   BooleanValue hasContent();

   BooleanValue isPlaying();

   BooleanValue isRecording();

   BooleanValue isPlaybackQueued();

   BooleanValue isRecordingQueued();

   BooleanValue isStopQueued();

   void select();

   HardwareActionBindable selectAction();

   void record();

   HardwareActionBindable recordAction();

   /** Opens the browser to insert a clip into the slot. */
   void browseToInsertClip();
}
