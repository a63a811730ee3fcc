/*
 * Declares a project track as an extension sees it, building on Channel: its position, clip
 * launcher slots, arm and monitoring switches, crossfade mode, stop state, note playing and raw
 * MIDI, cursor devices, and factories for track banks and parent tracks relative to it. Several
 * members appear as a getX() method next to a shorter-named one, e.g. getArm() and arm(), each
 * returning a value to observe or set. Notes reach the track directly through playNote, startNote
 * and stopNote, or from a NoteInput added as a note source.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.IndexedStringValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;

/** A track of the project. */
public interface Track extends Channel
{
   IntegerValue position();

   void addPositionObserver(IntegerValueChangedCallback positionObserver);

   ClipLauncherSlotBank getClipLauncher();

   ClipLauncherSlotBank getClipLauncherSlots();

   ClipLauncherSlotBank clipLauncherSlotBank();

   SettableBooleanValue getArm();

   SettableBooleanValue arm();

   SettableBooleanValue getMonitor();

   SettableBooleanValue monitor();

   SettableBooleanValue getAutoMonitor();

   SettableBooleanValue autoMonitor();

   SettableEnumValue monitorMode();

   BooleanValue isMonitoring();

   SettableEnumValue getCrossFadeMode();

   SettableEnumValue crossFadeMode();

   BooleanValue isStopped();

   BooleanValue getIsMatrixStopped();

   BooleanValue isQueuedForStop();

   BooleanValue getIsMatrixQueuedForStop();

   SourceSelector getSourceSelector();

   SourceSelector sourceSelector();

   /** Stops the track's launcher clips. */
   void stop();

   HardwareActionBindable stopAction();

   void returnToArrangement();

   /**
    * startNote and stopNote give the start and the end of a note as separate calls, whereas
    * playNote takes only a key and a velocity.
    */
   void playNote(int key, int velocity);

   void startNote(int key, int velocity);

   void stopNote(int key, int velocity);

   void sendMidi(int status, int data1, int data2);

   CursorDevice createCursorDevice();

   CursorDevice createCursorDevice(String displayedName);

   CursorDevice createCursorDevice(String displayedName, int numSends);

   void setName(String name);

   SettableBooleanValue getCanHoldNoteData();

   SettableBooleanValue canHoldNoteData();

   SettableBooleanValue getCanHoldAudioData();

   SettableBooleanValue canHoldAudioData();

   /** Hears the names the track gives the keys it plays. */
   void addPitchNamesObserver(IndexedStringValueChangedCallback callback);

   StringValue trackType();

   void addTrackTypeObserver(int maxChars, String placeholder, StringValueChangedCallback callback);

   BooleanValue isGroup();

   SettableBooleanValue isGroupExpanded();

   SettableBooleanValue getIsPreFader();

   void addIsGroupObserver(BooleanValueChangedCallback callback);

   void addIsQueuedForStopObserver(BooleanValueChangedCallback callback);

   Device getPrimaryInstrument();

   Device getPrimaryDevice();

   TrackBank createTrackBank(int numTracks, int numSends, int numScenes, boolean hasFlatTrackData);

   TrackBank createMainTrackBank(int numTracks, int numSends, int numScenes, boolean hasFlatTrackData);

   TrackBank createEffectTrackBank(int numTracks, int numSends, boolean hasFlatTrackData);

   Track createMasterTrack(int numSends);

   TrackBank createSiblingsTrackBank(int numTracks, int numSends, int numScenes, boolean hasFlatTrackData,
      boolean followCursorDevice);

   InsertionPoint afterTrackInsertionPoint();

   InsertionPoint beforeTrackInsertionPoint();

   Track createParentTrack(int numSends, int numScenes);

   /**
    * A NoteInput added here sends its port's notes into this track, and removeNoteSource takes
    * that input off again.
    */
   void addNoteSource(NoteInput noteInput);

   void removeNoteSource(NoteInput noteInput);

   void selectSlot(int sceneIndex);

   void recordNewLauncherClip(int sceneIndex);

   void createNewLauncherClip(int sceneIndex, int lengthInBeats);

   void createNewLauncherClip(int sceneIndex);
}
