package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.ColorValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.NoteStepChangedCallback;
import com.drarovan.extension.callback.StepDataChangedCallback;

/**
 * A clip of the project, shown as a grid of steps: x is the step (of the step size, from the scrolled-to step on),
 * y the key (from the scrolled-to key on). Setting, toggling and clearing steps edits the clip's notes; the observers
 * hear each cell whose note changed.
 */
public interface Clip extends ObjectProxy
{
   BooleanValue canScrollKeysUp();

   void addCanScrollKeysUpObserver(BooleanValueChangedCallback callback);

   BooleanValue canScrollKeysDown();

   void addCanScrollKeysDownObserver(BooleanValueChangedCallback callback);

   BooleanValue canScrollStepsBackwards();

   void addCanScrollStepsBackwardsObserver(BooleanValueChangedCallback callback);

   BooleanValue canScrollStepsForwards();

   void addCanScrollStepsForwardObserver(BooleanValueChangedCallback callback);

   void scrollKeysPageUp();

   void scrollKeysPageDown();

   void scrollKeysStepUp();

   void scrollKeysStepDown();

   /** Makes the key the one of row 0. */
   void scrollToKey(int key);

   /** Makes the step the one of column 0. */
   void scrollToStep(int step);

   void setName(String name);

   void scrollStepsPageForward();

   void scrollStepsPageBackwards();

   void scrollStepsStepForward();

   void scrollStepsStepBackwards();

   /** Removes the notes of the cell, or inserts one of the velocity (0..127) one step long when it has none. */
   void toggleStep(int x, int y, int velocity);

   void toggleStep(int channel, int x, int y, int velocity);

   /** Inserts a note of the velocity (0..127) and duration (beats) in the cell. */
   void setStep(int x, int y, int velocity, double duration);

   void setStep(int channel, int x, int y, int velocity, double duration);

   void clearStep(int x, int y);

   void clearStep(int channel, int x, int y);

   void clearStepsAtX(int channel, int x);

   /** Removes all notes of the clip. */
   void clearSteps();

   void clearSteps(int y);

   void clearStepsAtY(int channel, int y);

   void selectStepContents(int x, int y, boolean clearCurrentSelection);

   void selectStepContents(int channel, int x, int y, boolean clearCurrentSelection);

   /** The length in beats of a step. */
   void setStepSize(double lengthInBeatTime);

   /** Hears for each changed cell its x, y and state (0 empty, 1 a note goes on, 2 a note starts). */
   void addStepDataObserver(StepDataChangedCallback callback);

   /** Hears each changed cell as a {@link NoteStep}. */
   void addNoteStepObserver(NoteStepChangedCallback callback);

   IntegerValue playingStep();

   void addPlayingStepObserver(IntegerValueChangedCallback callback);

   SettableBooleanValue getShuffle();

   SettableRangedValue getAccent();

   SettableBeatTimeValue getPlayStart();

   SettableBeatTimeValue getPlayStop();

   SettableBooleanValue isLoopEnabled();

   SettableBeatTimeValue getLoopStart();

   SettableBeatTimeValue getLoopLength();

   void addColorObserver(ColorValueChangedCallback callback);

   SettableColorValue color();

   void duplicate();

   void duplicateContent();

   void transpose(int semitones);

   /** Moves the notes the amount (0..1) of the way to the step grid. */
   void quantize(double amount);

   Track getTrack();

   SettableEnumValue launchQuantization();

   SettableBooleanValue useLoopStartAsQuantizationReference();

   SettableBooleanValue launchLegato();

   SettableEnumValue launchMode();

   ClipLauncherSlot clipLauncherSlot();

   void launch();

   NoteStep getStep(int channel, int x, int y);
}
