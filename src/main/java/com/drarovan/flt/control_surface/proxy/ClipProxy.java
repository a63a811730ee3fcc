/*
 * Presents one clip of the document to a controller extension as a step-sequencer grid of
 * mGridWidth columns by mGridHeight rows. Column x is a slice of mStepSize beats starting at step
 * mBaseStep + x, and row y is key mBaseKey + y. Public calls run on the control-surface thread:
 * they validate their arguments, then hand a do* method to exec, which edits notes, scrolls or
 * changes settings on the document thread. Any change to scroll position, step size, clip events
 * or target rebuilds the grid in updateGrid, which turns the notes in view into a map of NoteStep
 * snapshots. That map is queued back to the control-surface side, where it replaces mNoteSteps and
 * only changed or vanished cells are reported to observers. connectToTarget and
 * disconnectFromTarget bind and release the value proxies and listeners, and the two must
 * alternate.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.base.sound.NoteRange;
import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.ColorValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.NoteStepChangedCallback;
import com.drarovan.extension.callback.StepDataChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.Clip;
import com.drarovan.extension.controller.api.ClipLauncherSlot;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.extension.controller.api.NoteOccurrence;
import com.drarovan.extension.controller.api.SettableBeatTimeValue;
import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.extension.controller.api.SettableColorValue;
import com.drarovan.extension.controller.api.SettableEnumValue;
import com.drarovan.extension.controller.api.SettableRangedValue;
import com.drarovan.extension.controller.api.Track;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.control_surface.values.AbsBeatTimeProxy;
import com.drarovan.flt.control_surface.values.BeatTimeProxy;
import com.drarovan.flt.control_surface.values.ComputedBooleanValue;
import com.drarovan.flt.control_surface.values.ComputedIntegerValue;
import com.drarovan.flt.control_surface.values.RangedValueProxy;
import com.drarovan.flt.control_surface.values.RelativeBeatTimeProxy;
import com.drarovan.flt.control_surface.values.SettableBooleanValueProxy;
import com.drarovan.flt.control_surface.values.SettableColorValueProxy;
import com.drarovan.flt.control_surface.values.SettableEnumAttributeProxy;
import com.drarovan.flt.document.core.iface.Document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.function.Consumer;

import unnamed.Assertions;
import unnamed.BeatTimeUtil;
import unnamed.ClipContainer;
import unnamed.ClipContent2;
import unnamed.ClipEvent;
import unnamed.ClipSettings;
import unnamed.ClipTarget;
import unnamed.ClipTiming;
import unnamed.ClipboardOps;
import unnamed.DocumentNode;
import unnamed.ExpressionPoint;
import unnamed.FlagListHandler;
import unnamed.GainExpression;
import unnamed.InstrumentClip;
import unnamed.LaunchModeType;
import unnamed.NoteContent;
import unnamed.NoteData;
import unnamed.NoteDataExpressions;
import unnamed.NoteExpressionSetter;
import unnamed.NoteMessage;
import unnamed.NoteOccurrenceType;
import unnamed.NoteRegion;
import unnamed.NoteSelection;
import unnamed.PanExpression;
import unnamed.ParameterException;
import unnamed.PressureExpression;
import unnamed.SelectionListener;
import unnamed.StepGrid;
import unnamed.StepGridSpec;
import unnamed.TimbreExpression;
import unnamed.TransposeExpression;

public class ClipProxy extends ControlSurfaceDocumentObjectProxy implements Clip {
   /**
    * Set in connectToTarget only when the target clip is an InstrumentClip, and disposed and
    * nulled in disconnectFromTarget; connectToTarget asserts it is null on entry.
    */
   private InstrumentClipListener mInstrumentClipListener;
   private static final boolean ENABLE_EARLY_LOCAL_CACHE_UPDATE = false;
   /**
    * Registered on the target's note selection listeners while connected and removed again in
    * disconnectFromTarget.
    */
   private final SelectionListener mSelectionChangeListener;
   /**
    * Built from mStepSize and rebuilt whenever the step size changes; doQuantize hands it to the
    * target as the quantize grid.
    */
   private StepGridSpec mStepGrid;
   private final int mGridHeight;
   private final int mGridWidth;
   /**
    * Latest grid snapshot keyed by computeStepInfoIndex. doSendNoteStateToObservers replaces it
    * wholesale and getStep reads it, so it holds the state observers were last told about.
    */
   private HashMap mNoteSteps = new HashMap();
   /**
    * Key shown in row 0, kept within 0..127 by doScrollKeysBy and doScrollToKey; row y shows key
    * mBaseKey + y.
    */
   private int mBaseKey = 0;
   /**
    * Absolute step index shown in column 0; column x starts at (mBaseStep + x) * mStepSize beats.
    */
   private int mBaseStep;
   /**
    * Last value passed on to mPlayingStep, where -1 means no step is playing; identical values are
    * not sent again.
    */
   private int mLastPlaybackStep = -1;
   /**
    * Beats per column; with the default 0.25, sixteen columns cover four beats.
    */
   private double mStepSize = 0.25;
   private final ComputedBooleanValue mCanScrollKeysUp;
   private final ComputedBooleanValue mCanScrollKeysDown;
   private final ComputedBooleanValue mCanScrollStepsBackwards;
   private final ComputedBooleanValue mCanScrollStepsForwards;
   private final SettableBooleanValueProxy mShuffle;
   private final RangedValueProxy mAccent;
   private final SettableBooleanValueProxy mIsLoopEnabled;
   private final BeatTimeProxy mPlayStart;
   private final BeatTimeProxy mPlayStop;
   private final BeatTimeProxy mLoopStart;
   private final BeatTimeProxy mLoopLength;
   /**
    * True while a grid rebuild is already scheduled, either by invalidateGrid or by the step-size
    * timer, so further requests fold into that one rebuild.
    */
   private boolean mHasInvalidatedGrid;
   private final TrackProxy mTrackProxy;
   private final SettableColorValueProxy mColor;
   private final ComputedIntegerValue mPlayingStep;
   /**
    * Observers told of each changed cell. Both lists are added to only during driver
    * initialization and are walked on the control-surface thread.
    */
   private final List mStepDataChangedCallbacks;
   private final List mNoteDataChangedCallback;
   /**
    * Pending debounced grid rebuild after a step-size change; null when none is waiting.
    */
   private TimerTask mUpdateTimerTask;
   private final SettableEnumAttributeProxy mLaunchQuantization;
   private final SettableBooleanValueProxy mUseLoopStartAsQuantizationReference;
   /**
    * Listener on the clip settings' events while connected; any event change only invalidates the
    * grid.
    */
   private final Runnable mClipEventsChanged;
   private final ClipLauncherSlotProxy mClipLauncherSlot;
   private final SettableEnumAttributeProxy mLaunchMode;
   private final SettableBooleanValueProxy mLegatoMode;

   /**
    * Only builds the value proxies and the step grid; nothing is bound until connectToTarget. The
    * scroll flags start false and the playing step starts at -1 until the first updateGrid or
    * playback update.
    */
   public ClipProxy(ControlSurfaceObject object, String key, int gridWidth, int gridHeight) {
      super(object);
      // The selection listener and the events Runnable are created once and kept in fields, so the
      // same instances can be removed again on disconnect.
      this.mSelectionChangeListener = new ClipProxyClosure(this);
      this.mHasInvalidatedGrid = false;
      this.mStepDataChangedCallbacks = new ArrayList();
      this.mNoteDataChangedCallback = new ArrayList();
      this.mUpdateTimerTask = null;
      this.mClipEventsChanged = () -> {
         this.invalidateGrid();
      };
      this.setKey(key);
      this.mGridHeight = gridHeight;
      this.mGridWidth = gridWidth;
      // The initial step grid matches the 0.25 default step size.
      this.mStepGrid = new StepGrid(this.mStepSize);
      this.mShuffle = new SettableBooleanValueProxy(this);
      this.mAccent = new RangedValueProxy(this);
      this.mIsLoopEnabled = new SettableBooleanValueProxy(this);
      this.mPlayStart = new AbsBeatTimeProxy(this);
      this.mPlayStop = new AbsBeatTimeProxy(this);
      this.mLoopStart = new AbsBeatTimeProxy(this);
      this.mLoopLength = new RelativeBeatTimeProxy(this);
      this.mColor = new SettableColorValueProxy(this);
      this.mTrackProxy = new TrackProxy(this, "ClipParentTrack", -1, 0, 1);
      this.mCanScrollKeysDown = new ComputedBooleanValue(this, false);
      this.mCanScrollKeysUp = new ComputedBooleanValue(this, false);
      this.mCanScrollStepsBackwards = new ComputedBooleanValue(this, false);
      this.mCanScrollStepsForwards = new ComputedBooleanValue(this, false);
      this.mPlayingStep = new ComputedIntegerValue(this, -1);
      this.mLaunchQuantization = new LaunchQuantizationProxy(this, true);
      this.mUseLoopStartAsQuantizationReference = new SettableBooleanValueProxy(this);
      this.mClipLauncherSlot = new ClipLauncherSlotProxy(this);
      // Launch mode reads PLAY_WITH_QUANTIZATION until it is bound to the clip's own setting.
      this.mLaunchMode = new SettableEnumAttributeProxy(this, LaunchModeType.PLAY_WITH_QUANTIZATION);
      this.mLegatoMode = new SettableBooleanValueProxy(this);
   }

   public int getGridWidth() {
      return this.mGridWidth;
   }

   public int getGridHeight() {
      return this.mGridHeight;
   }

   /**
    * Names the target class this proxy binds to; the Object overloads at the end cast targets to
    * this type.
    */
   public Class getTargetType() {
      return ClipTarget.class;
   }

   /**
    * Resolves the document the proxy works in from a connected clip target; the Object overload at
    * the end casts and forwards here.
    */
   protected Document getDocumentFromTarget(ClipTarget target) {
      return target.getDocument();
   }

   /**
    * Returns the computed value that updateGrid refreshes. The older observer method below adds
    * its callback to the same value.
    */
   public BooleanValue canScrollKeysUp() {
      this.newSince(2);
      return this.mCanScrollKeysUp;
   }

   public void addCanScrollKeysUpObserver(BooleanValueChangedCallback callback) {
      this.deprecated(1, 2, "Use canScrollKeysUp() instead");
      this.mCanScrollKeysUp.addValueObserver(callback);
   }

   public BooleanValue canScrollKeysDown() {
      this.newSince(2);
      return this.mCanScrollKeysDown;
   }

   public void addCanScrollKeysDownObserver(BooleanValueChangedCallback callback) {
      this.deprecated(1, 2, "Use canScrollKeysDown() instead");
      this.mCanScrollKeysDown.addValueObserver(callback);
   }

   public BooleanValue canScrollStepsBackwards() {
      this.newSince(2);
      return this.mCanScrollStepsBackwards;
   }

   public void addCanScrollStepsBackwardsObserver(BooleanValueChangedCallback callback) {
      this.deprecated(1, 2, "Use canScrollStepsBackwards() instead");
      this.mCanScrollStepsBackwards.addValueObserver(callback);
   }

   public BooleanValue canScrollStepsForwards() {
      this.newSince(2);
      return this.mCanScrollStepsForwards;
   }

   public void addCanScrollStepsForwardObserver(BooleanValueChangedCallback callback) {
      this.deprecated(1, 2, "Use canScrollStepsForwards() instead");
      this.mCanScrollStepsForwards.addValueObserver(callback);
   }

   /**
    * Pages by a full grid height. If the new base key would leave 0..127, the whole page scroll is
    * dropped rather than clamped.
    */
   public void scrollKeysPageUp() {
      assert Assertions.check(this.isControlSurfaceThread());

      this.exec(() -> {
         this.doScrollKeysBy(this.mGridHeight);
      });
   }

   public void scrollKeysPageDown() {
      assert Assertions.check(this.isControlSurfaceThread());

      this.exec(() -> {
         this.doScrollKeysBy(-this.mGridHeight);
      });
   }

   /**
    * Adds delta to mBaseKey and scrolls only when the result stays within 0..127. With mBaseKey
    * 120 and a 16-row grid, a page up gives 136 and nothing happens, while a single step up gives
    * 121.
    */
   private void doScrollKeysBy(int delta) {
      assert Assertions.check(this.isDocumentThread());

      int newBaseKey = this.mBaseKey + delta;
      if (newBaseKey >= 0 && newBaseKey <= 127) {
         this.doScrollToKey(newBaseKey);
      }

   }

   public void scrollKeysStepUp() {
      assert Assertions.check(this.isControlSurfaceThread());

      this.exec(() -> {
         this.doScrollKeysBy(1);
      });
   }

   public void scrollKeysStepDown() {
      assert Assertions.check(this.isControlSurfaceThread());

      this.exec(() -> {
         this.doScrollKeysBy(-1);
      });
   }

   /**
    * The key is checked on the caller's thread, so an out-of-range key throws there before
    * anything is queued.
    */
   public void scrollToKey(int key) {
      assert Assertions.check(this.isControlSurfaceThread());

      this.validKey(key);
      this.exec(() -> {
         this.doScrollToKey(key);
      });
   }

   /**
    * Without a target, the new base key is still stored and is used by the rebuild that
    * targetChanged triggers later. An unchanged key skips the rebuild.
    */
   private void doScrollToKey(int baseKey) {
      assert Assertions.check(this.isDocumentThread());

      assert Assertions.check(baseKey >= 0 && baseKey <= 127);

      if (baseKey != this.mBaseKey) {
         this.mBaseKey = baseKey;
         if ((ClipTarget)this.getTarget() != null) {
            this.updateGrid();
         }
      }

   }

   public void scrollToStep(int step) {
      assert Assertions.check(this.isControlSurfaceThread());

      this.exec(() -> {
         this.doScrollToStep(step);
      });
   }

   /**
    * Unlike doScrollToKey, with no target the request is dropped and mBaseStep keeps its old
    * value. The step is not clamped here.
    */
   private void doScrollToStep(int baseStep) {
      assert Assertions.check(this.isDocumentThread());

      ClipTarget target = (ClipTarget)this.getTarget();
      if (target != null && this.mBaseStep != baseStep) {
         this.mBaseStep = baseStep;
         this.updateGrid();
      }

   }

   public void setName(String name) {
      assert Assertions.check(this.isControlSurfaceThread());

      this.notNull(name, "name");
      this.exec(() -> {
         this.doSetName(name);
      });
   }

   /**
    * Renames the underlying clip; a missing target or clip makes the call do nothing.
    */
   private void doSetName(String name) {
      assert Assertions.check(this.isDocumentThread());

      ClipTarget target = (ClipTarget)this.getTarget();
      if (target != null && target.getClip() != null) {
         target.getClip().setName(name);
      }

   }

   /**
    * Moves by one grid width, so with a 16-column grid and mBaseStep 0 the view then starts at
    * step 16.
    */
   public void scrollStepsPageForward() {
      this.exec(() -> {
         this.doScrollStepsBy(this.mGridWidth);
      });
   }

   public void scrollStepsPageBackwards() {
      this.exec(() -> {
         this.doScrollStepsBy(-this.mGridWidth);
      });
   }

   public void scrollStepsStepForward() {
      this.exec(() -> {
         this.doScrollStepsBy(1);
      });
   }

   public void scrollStepsStepBackwards() {
      this.exec(() -> {
         this.doScrollStepsBy(-1);
      });
   }

   /**
    * The sum is passed on without bounds. After the rebuild, canScrollStepsBackwards reflects
    * whether mBaseStep is above zero.
    */
   private void doScrollStepsBy(int delta) {
      assert Assertions.check(this.isDocumentThread());

      this.doScrollToStep(this.mBaseStep + delta);
   }

   /**
    * Older form that always works on channel 0.
    */
   public void toggleStep(int x, int y, int velocity) {
      assert Assertions.check(this.isControlSurfaceThread());

      this.toggleStepCommon(0, x, y, velocity);
   }

   public void toggleStep(int channel, int step, int key, int velocity) {
      this.newSince(10);
      this.toggleStepCommon(channel, step, key, velocity);
   }

   /**
    * Here step and key are the grid column and row, checked against the grid size, and velocity
    * must lie in 0..127.
    */
   private void toggleStepCommon(int channel, int step, int key, int velocity) {
      this.validPosition(step, key);
      this.inRange(velocity, 0, 127, "insertVelocity");
      this.exec(() -> {
         this.doToggleStep(channel, step, key, velocity);
      });
   }

   /**
    * Looks at the notes of this channel and key that start inside the cell. If there are none, it
    * inserts a note one step long at the cell start; otherwise it removes every one of them on
    * this channel. The note selection is cleared in both cases.
    */
   private void doToggleStep(int channel, int step, int key, int velocity) {
      assert Assertions.check(this.isDocumentThread());

      InstrumentClip instrumentClip = this.getInstrumentClip();
      if (instrumentClip != null) {
         ClipTarget target = (ClipTarget)this.getTarget();
         assert Assertions.check(target != null);

         // Row to key: with mBaseKey 36, row 4 is key 40. Keys outside the valid range leave the
         // clip untouched.
         int noteKey = this.getKeyForY(key);
         double start = this.getTimeForCell(step);
         // The end is pulled in by 1.0E-4 beats so a note starting exactly at the next cell is not
         // picked up; with step 0.25 at time 1.0 the window is 1.0 to 1.2499.
         double end = start + this.getStepSize() - 1.0E-4;
         if (NoteRange.isValidKey(noteKey)) {
            // Passing false looks up an existing region only. A null result means no notes on this
            // channel and key and is handled as an empty match.
            NoteRegion region = instrumentClip.getNoteContent().getRegion(channel, noteKey, false);
            List<DocumentNode> matchingNotes;
            if (region != null) {
               matchingNotes = region.getNotesBetween(start, end);
            } else {
               matchingNotes = Collections.emptyList();
            }

            target.getNoteSelection().clear();
            if (matchingNotes.isEmpty()) {
               // Velocity 0..127 is scaled by 1/127 to 0..1, so 127 becomes 1.0 and 64 about
               // 0.504. The insertion context comes from the selection that was just cleared.
               instrumentClip.insertNote(start, this.mStepSize, channel, noteKey, velocity * 0.007874016F, target.getNoteSelection().getInsertionContext());
            } else {
               Iterator iterator = matchingNotes.iterator();

               while(iterator.hasNext()) {
                  DocumentNode matchingNote = (DocumentNode)iterator.next();
                  if (((NoteMessage) matchingNote).getChannel() == channel) {
                     region.remove(matchingNote);
                  }
               }
            }

         }
      }
   }

   /**
    * Channel 0 form; duration is in beats and must be positive.
    */
   public void setStep(int x, int y, int velocity, double duration) {
      assert Assertions.check(this.isControlSurfaceThread());

      this.setStepCommon(0, x, y, velocity, duration);
   }

   public void setStep(int channel, int x, int y, int velocity, double duration) {
      this.newSince(10);
      this.setStepCommon(channel, x, y, velocity, duration);
   }

   /**
    * Duration is rounded with BeatTimeUtil.roundTime before the call is queued. Unlike toggleStep,
    * this inserts a note even when the cell already holds one.
    */
   public void setStepCommon(int channel, int x, int y, int velocity, double duration) {
      assert Assertions.verify(this.isControlSurfaceThread());

      this.validPosition(channel, x, y);
      this.inRange(velocity, 0, 127, "insertVelocity");
      this.greaterThan(duration, 0.0, "insertDuration");
      this.exec(() -> {
         this.doSetStep(channel, x, y, velocity, BeatTimeUtil.roundTime(duration));
      });
   }

   /**
    * Inserts a note at the cell start with the requested duration, and ignores rows that map
    * outside 0..127. Existing notes in the cell are neither checked nor removed.
    */
   private void doSetStep(int channel, int x, int y, int velocity, double duration) {
      assert Assertions.check(this.isDocumentThread());

      InstrumentClip instrumentClip = this.getInstrumentClip();
      if (instrumentClip != null) {
         ClipTarget target = (ClipTarget)this.getTarget();
         assert Assertions.check(target != null);

         int noteKey = y + this.mBaseKey;
         double start = this.getTimeForCell(x);
         if (noteKey >= 0 && noteKey < 128) {
            instrumentClip.insertNote(start, duration, channel, noteKey, velocity * 0.007874016F, target.getNoteSelection().getInsertionContext());
         }

      }
   }

   /**
    * Every updateStep method takes the same path. It reads the step's column, row and channel,
    * then checks them and the value on the caller's thread. It then queues doUpdateNoteEvent with
    * a setter applied to every note of that channel and key starting in the cell. Column and row
    * are resolved against the scroll position at the time the edit runs.
    */
   public void updateStepVelocity(NoteStep step, double velocity) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(10);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.inRange(velocity, 0.0, 1.0, "velocity");
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setVelocity(velocity);
         });
      });
   }

   /**
    * Same path as updateStepVelocity, but writes the release velocity, also within 0..1.
    */
   public void updateStepReleaseVelocity(NoteStep step, double velocity) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(10);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.inRange(velocity, 0.0, 1.0, "velocity");
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setReleaseVelocity(velocity);
         });
      });
   }

   /**
    * Chance must lie within 0..1.
    */
   public void updateStepChance(NoteStep step, double chance) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.inRange(chance, 0.0, 1.0, "chance");
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setChance(chance);
         });
      });
   }

   /**
    * Switches whether chance applies to the notes in the cell.
    */
   public void updateStepEnableChance(NoteStep step, boolean enabled) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setChanceEnabled(enabled);
         });
      });
   }

   /**
    * Velocity spread amount must lie within 0..1.
    */
   public void updateStepVelocitySpread(NoteStep step, double amount) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.inRange(amount, 0.0, 1.0, "amount");
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setVelocitySpread(amount);
         });
      });
   }

   /**
    * Switches whether the occurrence condition applies to the notes in the cell.
    */
   public void updateStepEnableOccurrence(NoteStep step, boolean enabled) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setOccurrenceEnabled(enabled);
         });
      });
   }

   /**
    * Maps the API occurrence onto the document's NoteOccurrenceType before queuing, so an unknown
    * value throws ParameterException on the caller's thread.
    */
   public void updateStepOccurrence(NoteStep step, NoteOccurrence occurrence) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      NoteOccurrenceType occurrenceType;
      switch (occurrence) {
         case ALWAYS:
            occurrenceType = NoteOccurrenceType.ALWAYS;
            break;
         case FIRST:
            occurrenceType = NoteOccurrenceType.FIRST;
            break;
         case NOT_FIRST:
            occurrenceType = NoteOccurrenceType.NOT_FIRST;
            break;
         case PREV:
            occurrenceType = NoteOccurrenceType.PREV;
            break;
         case PREV_CHANNEL:
            occurrenceType = NoteOccurrenceType.PREV_CHANNEL;
            break;
         case NOT_PREV_CHANNEL:
            occurrenceType = NoteOccurrenceType.NOT_PREV_CHANNEL;
            break;
         case NOT_PREV:
            occurrenceType = NoteOccurrenceType.NOT_PREV;
            break;
         case PREV_KEY:
            occurrenceType = NoteOccurrenceType.PREV_KEY;
            break;
         case NOT_PREV_KEY:
            occurrenceType = NoteOccurrenceType.NOT_PREV_KEY;
            break;
         case FILL:
            occurrenceType = NoteOccurrenceType.FILL;
            break;
         case NOT_FILL:
            occurrenceType = NoteOccurrenceType.NOT_FILL;
            break;
         default:
            throw new ParameterException("Unknown occurrence: " + occurrence);
      }

      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setOccurrence(occurrenceType);
         });
      });
   }

   /**
    * Switches recurrence on the notes in the cell.
    */
   public void updateStepEnableRecurrence(NoteStep step, boolean enabled) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setRecurrenceEnabled(enabled);
         });
      });
   }

   /**
    * The recurrence value is passed through to the notes as given.
    */
   public void updateStepRecurrence(NoteStep step, int recurrence) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setRecurrence(recurrence);
         });
      });
   }

   /**
    * Switches note repeats on the notes in the cell.
    */
   public void updateStepEnableRepeat(NoteStep step, boolean enabled) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setRepeatEnabled(enabled);
         });
      });
   }

   /**
    * The repeat count is passed through to the notes as given.
    */
   public void updateStepRepeatCount(NoteStep step, int count) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setRepeatCount(count);
         });
      });
   }

   /**
    * The repeat curve value is passed through as given.
    */
   public void updateStepRepeatCurve(NoteStep step, double curve) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setRepeatCurve(curve);
         });
      });
   }

   /**
    * Sets the velocity that repeats end on, passed through as given.
    */
   public void updateStepRepeatVelocityEnd(NoteStep step, double velocityEnd) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setRepeatVelocityEnd(velocityEnd);
         });
      });
   }

   /**
    * Sets the curve of the repeat velocity, passed through as given.
    */
   public void updateStepRepeatVelocityCurve(NoteStep step, double curve) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setRepeatVelocityCurve(curve);
         });
      });
   }

   /**
    * Mutes or unmutes every matching note in the cell.
    */
   public void updateStepIsMuted(NoteStep step, boolean muted) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(14);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            note.setMuted(muted);
         });
      });
   }

   /**
    * Duration must lie within 0..128 beats. It is rounded with roundDuration and set through the
    * region with the note's own start, so only the length changes.
    */
   public void updateStepDuration(NoteStep step, double duration) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(10);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.inRange(duration, 0.0, 128.0, "duration");
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            NoteRegion region = note.getRegion();
            double roundedDuration = BeatTimeUtil.roundDuration(duration);
            region.setNoteTime(note, note.getStart(), roundedDuration);
         });
      });
   }

   /**
    * Pan -1..1 is mapped to 0..1 as (pan + 1) / 2, so -1 gives 0, centre gives 0.5 and 1 gives 1.
    * It is stored as the panning expression point at time 0.
    */
   public void updateStepPan(NoteStep step, double pan) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(10);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.inRange(pan, -1.0, 1.0, "pan");
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            NoteExpressionSetter.setExpression(note, "panning", 0.0, (pan + 1.0) / 2.0);
         });
      });
   }

   /**
    * Transpose -24..24 is mapped as (t + 24) / 48, so 0 gives 0.5 and 12 gives 0.75.
    */
   public void updateStepTranspose(NoteStep step, double transpose) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(10);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.inRange(transpose, -24.0, 24.0, "transpose");
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            NoteExpressionSetter.setExpression(note, "transpose", 0.0, (transpose + 24.0) / 48.0);
         });
      });
   }

   /**
    * Gain 0..1 is stored unchanged as the amplitude expression at time 0.
    */
   public void updateStepGain(NoteStep step, double gain) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(10);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.inRange(gain, 0.0, 1.0, "gain");
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            NoteExpressionSetter.setExpression(note, "amplitude", 0.0, gain);
         });
      });
   }

   /**
    * Timbre uses the same -1..1 to 0..1 mapping as pan.
    */
   public void updateStepTimbre(NoteStep step, double timbre) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(10);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.inRange(timbre, -1.0, 1.0, "timbre");
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            NoteExpressionSetter.setExpression(note, "timbre", 0.0, (timbre + 1.0) / 2.0);
         });
      });
   }

   /**
    * Pressure 0..1 is stored unchanged as the pressure expression at time 0.
    */
   public void updateStepPressure(NoteStep step, double pressure) {
      assert Assertions.verify(this.isControlSurfaceThread());

      int x = step.x();
      int y = step.y();
      int channel = step.channel();
      this.newSince(10);
      this.validPosition(x, y);
      this.validChannel(channel);
      this.inRange(pressure, 0.0, 1.0, "pressure");
      this.exec(() -> {
         this.doUpdateNoteEvent(channel, x, y, (Consumer<NoteData>) note -> {
            NoteExpressionSetter.setExpression(note, "pressure", 0.0, pressure);
         });
      });
   }

   /**
    * Applies consumer to each note of the channel and key that starts within the cell, inside one
    * document transaction that covers all of them. Nothing happens when there is no instrument
    * clip, when the row maps outside 0..127, or when no region exists.
    */
   private void doUpdateNoteEvent(int channel, int x, int y, Consumer consumer) {
      assert Assertions.verify(this.isDocumentThread());

      InstrumentClip instrumentClip = this.getInstrumentClip();
      if (instrumentClip != null) {
         ClipTarget target = (ClipTarget)this.getTarget();
         assert Assertions.verify(target != null);

         int noteKey = y + this.mBaseKey;
         double start = this.getTimeForCell(x);
         if (noteKey >= 0 && 128 > noteKey) {
            NoteRegion region = instrumentClip.getNoteContent().getRegion(channel, noteKey, false);
            if (region != null) {
               // This window ends 0.001 beats before the next cell; with step 0.25 at 1.0 it
               // covers 1.0 to 1.249.
               List notes = region.getNotesBetween(start, start + this.mStepSize - 0.001);
               if (notes == null) {
                  return;
               }

               Document document = this.getDocument();
               // The transaction opens only after a region and a non-null list are found, so the
               // early returns above never leave one open.
               document.beginTransaction("Update Note Data From Controller Extension", false);

               Iterator iterator = notes.iterator();

               while(iterator.hasNext()) {
                  DocumentNode node = (DocumentNode)iterator.next();
                  // Only NoteData nodes reach the consumer; other node kinds in the window are
                  // skipped.
                  if (node instanceof NoteData note) {
                     consumer.accept(note);
                  }
               }

               document.endTransaction(false);
            }
         }

      }
   }

   /**
    * Channel 0 form.
    */
   public void clearStep(int x, int y) {
      this.clearStepCommon(0, x, y);
   }

   public void clearStep(int channel, int x, int y) {
      this.newSince(10);
      this.clearStepCommon(channel, x, y);
   }

   public void clearStepCommon(int channel, int x, int y) {
      assert Assertions.verify(this.isControlSurfaceThread());

      this.validPosition(channel, x, y);
      this.exec(() -> {
         this.doClearStep(channel, x, y);
      });
   }

   /**
    * Removes every note the region reports inside the cell, then clears the note selection. The
    * selection is left alone when the row maps outside 0..127, when there is no instrument clip or
    * when no region exists.
    */
   private void doClearStep(int channel, int x, int y) {
      assert Assertions.check(this.isDocumentThread());

      int noteKey = y + this.mBaseKey;
      if (noteKey >= 0 && noteKey < 128) {
         ClipTarget target = (ClipTarget)this.getTarget();
         if (target != null) {
            InstrumentClip instrumentClip = this.getInstrumentClip();
            if (instrumentClip == null) {
               return;
            }

            double start = this.getTimeForCell(x);
            double end = start + this.getStepSize() - 1.0E-4;
            NoteRegion region = instrumentClip.getNoteContent().getRegion(channel, noteKey, false);
            if (region == null) {
               return;
            }

            List notes = region.getNotesBetween(start, end);
            Iterator iterator = notes.iterator();

            while(iterator.hasNext()) {
               NoteData note = (NoteData)iterator.next();
               region.remove(note);
            }

            target.getNoteSelection().clear();
         }
      }
   }

   /**
    * Clears one column on one channel across every key, not just the rows in view.
    */
   public void clearStepsAtX(int channel, int x) {
      assert Assertions.verify(this.isControlSurfaceThread());

      this.newSince(10);
      this.validX(x);
      this.validChannel(channel);
      this.exec(() -> {
         this.doClearStepsAtX(channel, x);
      });
   }

   private void doClearStepsAtX(int channel, int x) {
      assert Assertions.check(this.isDocumentThread());

      ClipTarget target = (ClipTarget)this.getTarget();
      if (target != null) {
         InstrumentClip instrumentClip = this.getInstrumentClip();
         if (instrumentClip == null) {
            return;
         }

         double start = this.getTimeForCell(x);
         double end = start + this.getStepSize() - 1.0E-4;

         // Walks all 128 keys, so notes in this column outside the visible rows are cleared too;
         // keys without a region are skipped.
         for(int key = 0; key < 128; ++key) {
            NoteRegion region = instrumentClip.getNoteContent().getRegion(channel, key, false);
            if (region != null) {
               List notes = region.getNotesBetween(start, end);
               Iterator iterator = notes.iterator();

               while(iterator.hasNext()) {
                  NoteData note = (NoteData)iterator.next();
                  region.remove(note);
               }
            }
         }

         target.getNoteSelection().clear();
      }

   }

   /**
    * Removes all notes of the clip, whatever the scroll position.
    */
   public void clearSteps() {
      this.exec(this::doClearSteps);
   }

   private void doClearSteps() {
      ClipTarget target = (ClipTarget)this.getTarget();
      if (target != null) {
         InstrumentClip instrumentClip = this.getInstrumentClip();
         if (instrumentClip == null) {
            return;
         }

         // The range runs from the most negative to the largest double, so every event in the clip
         // falls inside it.
         instrumentClip.getEvents().removeRange(-1.7976931348623157E308, Double.MAX_VALUE);
         target.getNoteSelection().clear();
      }
   }

   /**
    * Deprecated form on channel 0.
    */
   public void clearSteps(int y) {
      this.deprecated(1, 10, "Use clearStepsAtY(channel, y) instead.");
      this.validY(y);
      this.exec(() -> {
         this.doClearSteps(0, y);
      });
   }

   public void clearStepsAtY(int channel, int y) {
      this.validY(y);
      this.validChannel(channel);
      this.exec(() -> {
         this.doClearSteps(channel, y);
      });
   }

   /**
    * Clears the whole region for the row's key and channel, so that key's notes go across the
    * entire clip, not only in the columns in view.
    */
   private void doClearSteps(int channel, int y) {
      assert Assertions.ensure(this.isDocumentThread());

      ClipTarget target = (ClipTarget)this.getTarget();
      if (target != null) {
         InstrumentClip instrumentClip = this.getInstrumentClip();
         if (instrumentClip == null) {
            return;
         }

         int noteKey = y + this.mBaseKey;
         if (noteKey >= 0 && noteKey < 128) {
            NoteRegion region = instrumentClip.getNoteContent().getRegion(channel, noteKey, false);
            if (region != null) {
               region.clear();
            }

         }
      }
   }

   /**
    * Channel 0 form.
    */
   public void selectStepContents(int x, int y, boolean clearCurrentSelection) {
      this.selectStepContentsCommon(0, x, y, clearCurrentSelection);
   }

   public void selectStepContents(int channel, int x, int y, boolean clearCurrentSelection) {
      this.newSince(10);
      this.selectStepContentsCommon(channel, x, y, clearCurrentSelection);
   }

   void selectStepContentsCommon(int channel, int x, int y, boolean clearCurrentSelection) {
      this.validPosition(channel, x, y);

      this.exec(() -> {
         this.doSelectStepContents(channel, x, y, clearCurrentSelection);
      });
   }

   /**
    * Adds the selectable part of each note starting in the cell to the target's selection. With
    * clearCurrentSelection false, the notes join whatever was already selected; with it true, an
    * empty cell leaves an empty selection.
    */
   private void doSelectStepContents(int channel, int x, int y, boolean clearCurrentSelection) {
      assert Assertions.check(this.isDocumentThread());

      ClipTarget target = (ClipTarget)this.getTarget();
      if (target != null) {
         InstrumentClip instrumentClip = this.getInstrumentClip();
         if (instrumentClip == null) {
            return;
         }

         int noteKey = y + this.mBaseKey;
         double start = this.getTimeForCell(x);
         double end = start + this.getStepSize() - 1.0E-4;
         if (noteKey >= 0 && noteKey < 128) {
            NoteRegion region = instrumentClip.getNoteContent().getRegion(channel, noteKey, false);
            Object notes;
            if (region != null) {
               notes = region.getNotesBetween(start, end);
            } else {
               notes = Collections.emptyList();
            }

            NoteSelection selection = target.getNoteSelection();
            if (clearCurrentSelection) {
               selection.clear();
            }

            Iterator iterator = ((List)notes).iterator();

            while(iterator.hasNext()) {
               NoteMessage note = (NoteMessage)iterator.next();
               selection.add(note.getSelectable(0, false));
            }

         }
      }
   }

   /**
    * The new size applies only once the queued call runs, and the grid follows after a timer
    * delay.
    */
   public void setStepSize(double lengthInBeatTime) {
      assert Assertions.check(this.isControlSurfaceThread());

      this.greaterThan(lengthInBeatTime, 0.0, "lengthInBeatTime");
      this.exec(() -> {
         this.doSetStepSize(lengthInBeatTime);
      });
   }

   /**
    * The step grid is rebuilt at once, so quantize uses the new size immediately, while the note
    * grid rebuild is debounced through a document-thread timer. If a rebuild is already pending,
    * no timer is made, and that pending rebuild reads the new size. Without a target, only the
    * size is stored.
    */
   private void doSetStepSize(double stepSize) {
      assert Assertions.check(this.isDocumentThread());

      ClipTarget target = (ClipTarget)this.getTarget();
      if (this.mStepSize != stepSize) {
         this.mStepSize = stepSize;
         this.mStepGrid = new StepGrid(this.mStepSize);
         if (!this.mHasInvalidatedGrid && target != null) {
            this.mHasInvalidatedGrid = true;
            // Any task still stored is cancelled before it is replaced.
            if (this.mUpdateTimerTask != null) {
               this.mUpdateTimerTask.cancel();
            }

            this.mUpdateTimerTask = this.scheduleTimerTaskOnDocumentThread(this::updateGridFromTimer, 100L);
         }
      }

   }

   /**
    * Runs the debounced rebuild, then clears the flag and the task so the next change can schedule
    * again.
    */
   private void updateGridFromTimer() {
      assert Assertions.verify(this.isDocumentThread());

      assert Assertions.verify(this.mUpdateTimerTask != null);

      this.updateGrid();
      this.mHasInvalidatedGrid = false;
      this.mUpdateTimerTask = null;
   }

   final double getStepSize() {
      return this.mStepSize;
   }

   /**
    * Start time of a column; the slow check confirms that the inverse mapping returns the same
    * column.
    */
   private double getTimeForCell(int cell) {
      double time = this.getTimeForCellUnsafe(cell);
      assert Assertions.checkSlow(this.getCellForTimeUnsafe(time) == cell);

      return time;
   }

   /**
    * The slow check confirms that time falls in the half-open span of the returned column.
    */
   private int getCellForTime(double time) {
      int cell = this.getCellForTimeUnsafe(time);
      assert Assertions.checkSlow(this.getTimeForCellUnsafe(cell) <= time && time < this.getTimeForCellUnsafe(cell + 1));

      return cell;
   }

   /**
    * With mBaseStep 4, cell 2 and step 0.25, this gives (4 + 2) * 0.25 = 1.5 beats, then rounded
    * by roundTime.
    */
   private double getTimeForCellUnsafe(int cell) {
      return BeatTimeUtil.roundTime((double)(this.mBaseStep + cell) * this.getStepSize());
   }

   /**
    * Takes the floor of the offset from column 0 in steps, clamped at 0 so a note starting before
    * the view maps to column 0. It then moves up one if rounding left time at or past the next
    * column's start. With column 0 at 1.0 and step 0.25, time 1.6 gives floor(0.6 / 0.25) = 2, and
    * 1.6 < 1.75 keeps column 2.
    */
   private int getCellForTimeUnsafe(double time) {
      int cell = Math.max(0, (int)Math.floor((time - this.getTimeForCellUnsafe(0)) / this.getStepSize()));
      if (time < this.getTimeForCellUnsafe(cell + 1)) {
         return cell;
      } else {
         ++cell;
         return cell;
      }
   }

   /**
    * Row 0 is mBaseKey, so with mBaseKey 60 row 5 is key 65; the result is not range-checked here.
    */
   private int getKeyForY(int y) {
      return this.mBaseKey + y;
   }

   /**
    * Returns the target's clip only when it adapts to a Document. It returns null when there is no
    * target or clip, or when the clip has no Document.
    */
   private ClipEvent getClipEvent() {
      ClipTarget target = (ClipTarget)this.getTarget();
      if (target == null) {
         return null;
      } else {
         ClipContainer clip = target.getClip();
         if (clip == null) {
            return null;
         } else {
            Document document = (Document)clip.getAdapter(Document.class);
            assert Assertions.verify(document != null);

            return document == null ? null : clip;
         }
      }
   }

   /**
    * Step editing needs an instrument clip. Any other clip event yields null, which makes the
    * editing methods do nothing.
    */
   private InstrumentClip getInstrumentClip() {
      ClipEvent clipEvent = this.getClipEvent();
      return clipEvent instanceof InstrumentClip ? (InstrumentClip)clipEvent : null;
   }

   /**
    * Folds any number of invalidations in one event into a single updateGrid run at the end of
    * that event. While the flag is set, further calls do nothing.
    */
   final void invalidateGrid() {
      assert Assertions.verify(this.isDocumentThread());

      if (!this.mHasInvalidatedGrid) {
         this.mHasInvalidatedGrid = true;
         AppContext.getInstance().runAtEndOfCurrentEvent(() -> {
            this.updateGrid();
            this.mHasInvalidatedGrid = false;
         });
      }
   }

   /**
    * Collects the notes in the visible time span and keeps those whose key lies in the visible
    * rows. Each kept note becomes a NoteStep at its starting column, plus sustain copies over the
    * following columns it covers. The scroll flags are then refreshed and the new map is queued
    * for the observers. Without an instrument clip the map is empty, so every cell shown before is
    * reported as cleared.
    */
   private void updateGrid() {
      assert Assertions.check(this.isDocumentThread());

      InstrumentClip instrumentClip = this.getInstrumentClip();
      ClipTarget target = (ClipTarget)this.getTarget();
      double gridStart = this.getTimeForCell(0);
      // Ends 1.0E-4 beats before the column after the last one, so a 16-column grid at step 0.25
      // starting from 0 spans 0 to 3.9999.
      double gridEnd = this.getTimeForCell(this.mGridWidth - 1) + this.getStepSize() - 1.0E-4;
      NoteContent noteContent;
      if (instrumentClip != null) {
         assert Assertions.ensure(instrumentClip.getState().isConsistent());

         noteContent = instrumentClip.getNoteContent();
      } else {
         noteContent = null;
      }

      boolean anySelected = false;
      HashMap newSteps = new HashMap();
      List notes;
      if (noteContent != null) {
         notes = noteContent.getNotesBetween(gridStart, gridEnd);
      } else {
         notes = Collections.emptyList();
      }

      Iterator iterator = notes.iterator();

      while(iterator.hasNext()) {
         DocumentNode node = (DocumentNode)iterator.next();
         NoteData note = (NoteData)node;
         // Whether the note is in the target's note selection is cached on its step.
         boolean isSelected = target.getNoteSelection().contains(note);
         anySelected |= isSelected;
         double noteStart = note.getStart();
         double noteEnd = note.getEnd();
         // Notes that started before gridStart are clamped to column 0 by getCellForTimeUnsafe.
         int x = this.getCellForTime(noteStart);
         int key = note.getKey();
         int y = key - this.mBaseKey;
         int channel = note.getChannel();
         // Rows outside 0..mGridHeight-1 are off screen and skipped entirely, including their
         // sustain cells.
         if (y >= 0 && this.mGridHeight > y) {
            assert Assertions.verify(NoteRange.isValidKey(key));

            assert Assertions.verify(NoteRange.isValidChannel(channel));

            assert Assertions.verify(x >= 0 && x < this.mGridWidth);

            assert Assertions.verify(y >= 0 && y < this.mGridHeight);

            // 1: note continues from before this cell, 2: note starts in this cell
            int noteState = noteStart < gridStart ? NoteStep.STATE_NOTE_SUSTAIN : NoteStep.STATE_NOTE_ON;
            // The step caches a snapshot of the note's properties, so observers and getStep read
            // values without touching the document.
            NoteStep noteStep = new NoteStep(x, y, channel, this);
            noteStep.setCachedVelocity(note.getVelocity());
            noteStep.setCachedReleaseVelocity(note.getReleaseVelocity());
            noteStep.setCachedDuration(note.getDuration());
            noteStep.setCachedIsSelected(isSelected);
            noteStep.setCachedEnableChance(note.isChanceEnabled());
            noteStep.setCachedChance(note.getChance());
            noteStep.setCachedVelocitySpread(note.getVelocitySpread());
            noteStep.setCachedEnableOccurrence(note.isOccurrenceEnabled());
            // Maps the document's occurrence type onto the API enum; an unmatched value leaves the
            // step's cached occurrence as it was when built.
            switch (note.getOccurrence()) {
               case ALWAYS:
                  noteStep.setCachedOccurrence(NoteOccurrence.ALWAYS);
                  break;
               case FIRST:
                  noteStep.setCachedOccurrence(NoteOccurrence.FIRST);
                  break;
               case NOT_FIRST:
                  noteStep.setCachedOccurrence(NoteOccurrence.NOT_FIRST);
                  break;
               case PREV:
                  noteStep.setCachedOccurrence(NoteOccurrence.PREV);
                  break;
               case NOT_PREV:
                  noteStep.setCachedOccurrence(NoteOccurrence.NOT_PREV);
                  break;
               case PREV_CHANNEL:
                  noteStep.setCachedOccurrence(NoteOccurrence.PREV_CHANNEL);
                  break;
               case NOT_PREV_CHANNEL:
                  noteStep.setCachedOccurrence(NoteOccurrence.NOT_PREV_CHANNEL);
                  break;
               case PREV_KEY:
                  noteStep.setCachedOccurrence(NoteOccurrence.PREV_KEY);
                  break;
               case NOT_PREV_KEY:
                  noteStep.setCachedOccurrence(NoteOccurrence.NOT_PREV_KEY);
                  break;
               case FILL:
                  noteStep.setCachedOccurrence(NoteOccurrence.FILL);
                  break;
               case NOT_FILL:
                  noteStep.setCachedOccurrence(NoteOccurrence.NOT_FILL);
                  break;
               default:
                  break;
            }

            noteStep.setCachedEnableRecurrence(note.isRecurrenceEnabled());
            noteStep.setCachedRecurrence(note.getRecurrence());
            noteStep.setCachedEnableRepeat(note.isRepeatEnabled());
            noteStep.setCachedRepeatCount(note.getRepeatCount());
            noteStep.setCachedRepeatCurve(note.getRepeatCurve());
            noteStep.setCachedRepeatVelocityEnd(note.getRepeatVelocityEnd());
            noteStep.setCachedRepeatVelocityCurve(note.getRepeatVelocityCurve());
            noteStep.setCachedIsMuted(note.isMuted());
            // Each expression is read from its first point only; a missing or empty expression
            // falls back to 0.
            NoteDataExpressions expressions = note.getExpressions();
            PanExpression pan = expressions.getPan();
            if (pan != null && pan.getPointCount() != 0) {
               noteStep.setCachedPan(((ExpressionPoint) pan.getPoints().get(0)).getValue());
            } else {
               noteStep.setCachedPan(0.0);
            }

            TransposeExpression transpose = expressions.getTranspose();
            if (transpose != null && transpose.getPointCount() != 0) {
               noteStep.setCachedTranspose(((ExpressionPoint) transpose.getPoints().get(0)).getValue());
            } else {
               noteStep.setCachedTranspose(0.0);
            }

            TimbreExpression timbre = expressions.getTimbre();
            if (timbre != null && timbre.getPointCount() != 0) {
               noteStep.setCachedTimbre(((ExpressionPoint) timbre.getPoints().get(0)).getValue());
            } else {
               noteStep.setCachedTimbre(0.0);
            }

            PressureExpression pressure = expressions.getPressure();
            if (pressure != null && pressure.getPointCount() != 0) {
               noteStep.setCachedPressure(((ExpressionPoint) pressure.getPoints().get(0)).getValue());
            } else {
               noteStep.setCachedPressure(0.0);
            }

            GainExpression gain = expressions.getGain();
            if (gain != null && gain.getPointCount() != 0) {
               noteStep.setCachedGain(((ExpressionPoint) gain.getPoints().get(0)).getGainValue());
            } else {
               // Gain falls back to 0.5 rather than 0 when the note has no gain points.
               noteStep.setCachedGain(0.5);
            }

            noteStep.setCachedNoteState(noteState);
            noteStep.setCachedIsSelected(isSelected);
            // A later note with the same channel, column and row replaces the earlier entry, so
            // each cell holds one step.
            newSteps.put(this.computeStepInfoIndex(channel, x, y), noteStep);

            // Mark the following cells covered by the note as sustained
            for(int nextX = x + 1; nextX < this.mGridWidth && this.getTimeForCell(nextX) < noteEnd; ++nextX) {
               assert Assertions.verify(0 <= nextX && nextX < this.mGridWidth);

               NoteStep sustainStep = new NoteStep(nextX, y, channel, this);
               sustainStep.copy(noteStep);
               // The copy carries every cached value of the start cell; only the state marks it as
               // a continuation.
               sustainStep.setCachedNoteState(NoteStep.STATE_NOTE_SUSTAIN);
               newSteps.put(this.computeStepInfoIndex(channel, nextX, y), sustainStep);
            }
         }
      }

      // With a 16-row grid, keys up stays true while mBaseKey is below 112. Stepping forward is
      // always reported as possible.
      this.mCanScrollKeysDown.setBoolValue(this.mBaseKey > 0);
      this.mCanScrollKeysUp.setBoolValue(this.mBaseKey < 128 - this.mGridHeight);
      this.mCanScrollStepsBackwards.setBoolValue(this.mBaseStep > 0);
      this.mCanScrollStepsForwards.setBoolValue(true);
      this.sendNoteStateToObservers(newSteps);
   }

   /**
    * index = channel + (x + y * width) * 16. With width 16, channel 2, x 3 and y 1, this gives 2 +
    * 19 * 16 = 306. Channels 0..15 keep the indices of different cells distinct.
    */
   protected int computeStepInfoIndex(int channel, int x, int y) {
      return channel + (x + y * this.mGridWidth) * 16;
   }

   /**
    * checkIsInitializingDriver is called first, so observers are meant to be added while the
    * driver initializes.
    */
   public void addStepDataObserver(StepDataChangedCallback callback) {
      assert Assertions.check(this.isControlSurfaceThread());

      this.checkIsInitializingDriver();
      this.notNull(callback, "callback");
      this.mStepDataChangedCallbacks.add(callback);
   }

   public void addNoteStepObserver(NoteStepChangedCallback callback) {
      assert Assertions.verify(this.isControlSurfaceThread());

      this.checkIsInitializingDriver();
      this.notNull(callback, "callback");
      this.mNoteDataChangedCallback.add(callback);
   }

   /**
    * Returns the computed value that setPlayingStep updates; -1 means nothing is playing.
    */
   public IntegerValue playingStep() {
      this.newSince(2);
      return this.mPlayingStep;
   }

   public void addPlayingStepObserver(IntegerValueChangedCallback callback) {
      this.deprecated(1, 2, "Use playingStep() instead");
      this.mPlayingStep.addValueObserver(callback);
   }

   /**
    * These accessors return proxies bound in connectToTarget; until then the proxies have no
    * target.
    */
   public SettableBooleanValueProxy getShuffle() {
      return this.mShuffle;
   }

   public SettableRangedValue getAccent() {
      return this.mAccent;
   }

   public SettableBeatTimeValue getPlayStart() {
      return this.mPlayStart;
   }

   public SettableBeatTimeValue getPlayStop() {
      return this.mPlayStop;
   }

   public SettableBooleanValueProxy isLoopEnabled() {
      return this.mIsLoopEnabled;
   }

   public SettableBeatTimeValue getLoopStart() {
      return this.mLoopStart;
   }

   public SettableBeatTimeValue getLoopLength() {
      return this.mLoopLength;
   }

   public void addColorObserver(ColorValueChangedCallback callback) {
      this.deprecated(1, 2, "Use color().addValueObserver(callback)");
      this.mColor.addValueObserver(callback);
   }

   public SettableColorValue color() {
      this.newSince(2);
      return this.mColor;
   }

   /**
    * The copy happens on the document thread; this call only queues it.
    */
   public void duplicate() {
      assert Assertions.check(this.isControlSurfaceThread());

      this.exec(this::doDuplicate);
   }

   /**
    * When the clip adapts to a launcher slot, it is copied and pasted through the editor's
    * clipboard operations with that slot as source, and paste is skipped when the clipboard
    * reports it cannot paste. Otherwise the clip duplicates its own content.
    */
   private void doDuplicate() {
      assert Assertions.check(this.isDocumentThread());

      Document document = this.getDocument();
      ClipTarget target = (ClipTarget)this.getTarget();
      if (target != null && document != null) {
         ClipContainer clip = target.getClip();
         ClipContent2 slot = (ClipContent2)clip.getAdapter(ClipContent2.class);
         if (slot != null) {
            ClipboardOps clipboardOps = document.getEditor().getClipboardOps();
            clipboardOps.setSource(slot);
            clipboardOps.copy();
            if (clipboardOps.canPaste()) {
               clipboardOps.paste();
            }
         } else {
            clip.duplicateContent();
         }
      }
   }

   public void duplicateContent() {
      assert Assertions.check(this.isControlSurfaceThread());

      this.exec(this::doDuplicateContent);
   }

   /**
    * Asks the clip to duplicate its content; with no target nothing happens.
    */
   private void doDuplicateContent() {
      assert Assertions.check(this.isDocumentThread());

      ClipTarget target = (ClipTarget)this.getTarget();
      if (target != null) {
         ClipContainer clip = target.getClip();
         clip.duplicateContent();
      }

   }

   /**
    * The semitone count is passed through to the clip unchecked.
    */
   public void transpose(int semitones) {
      assert Assertions.check(this.isControlSurfaceThread());

      this.exec(() -> {
         this.doTranspose(semitones);
      });
   }

   private void doTranspose(int semitones) {
      assert Assertions.check(this.isDocumentThread());

      ClipTarget target = (ClipTarget)this.getTarget();
      if (target != null) {
         ClipContainer clip = target.getClip();
         clip.transpose(semitones);
      }

   }

   /**
    * Amount must be above 0 and at most 1. For example 0.5 is accepted, while 0 and 1.5 throw
    * ParameterException on the caller's thread.
    */
   public void quantize(double amount) {
      assert Assertions.check(this.isControlSurfaceThread());

      if (!(amount <= 0.0) && !(amount > 1.0)) {
         this.exec(() -> {
            this.doQuantize(amount);
         });
      } else {
         throw new ParameterException("Clip.quantize: amount parameter value should be greater than zero and maximal one.");
      }
   }

   /**
    * Quantizes to mStepGrid, so the current step size sets the grid.
    */
   private void doQuantize(double amount) {
      assert Assertions.check(this.isDocumentThread());

      ClipTarget target = (ClipTarget)this.getTarget();
      if (target != null) {
         target.quantize(amount, this.mStepGrid);
      }

   }

   public Track getTrack() {
      return this.mTrackProxy;
   }

   /**
    * Binds each value proxy to its counterpart on the clip, its settings and its timing. It
    * registers the selection and events listeners and points the track proxy at the clip's track.
    * getInstrumentClip reads the proxy's current target rather than the clipTarget argument.
    */
   protected void connectToTarget(ClipTarget clipTarget) {
      assert Assertions.check(this.isDocumentThread());

      assert Assertions.check(clipTarget != null);

      assert Assertions.check(this.mInstrumentClipListener == null);

      ClipContainer targetClip = clipTarget.getClip();
      ClipSettings clipSetting = targetClip.getSettings();
      InstrumentClip clip = this.getInstrumentClip();
      this.mUseLoopStartAsQuantizationReference.setTarget(targetClip.useLoopStartAsQuantizationReference());
      this.mLaunchMode.setTarget(targetClip.launchMode());
      this.mLegatoMode.setTarget(targetClip.launchLegato());
      if (clip != null) {
         this.mInstrumentClipListener = new InstrumentClipListener(this, clip);
      }

      clipTarget.getNoteSelection().getListeners().addListener(this.mSelectionChangeListener);
      clipSetting.addEventsListener(this.mClipEventsChanged);
      this.mShuffle.setTarget(clipSetting.shuffle());
      this.mAccent.setTarget(clipSetting.accent());
      ClipTiming timing = clipSetting.timing();
      this.mPlayStart.setTarget(timing.playStart().position());
      this.mPlayStop.setTarget(timing.playStop().position());
      this.mIsLoopEnabled.setTarget(timing.loopEnabled());
      this.mLoopStart.setTarget(timing.loop().position());
      this.mLoopLength.setTarget(timing.loop().length());
      this.mColor.setTarget(targetClip.color(), targetClip.colorEnabled());
      this.mLaunchQuantization.setTarget(targetClip.launchQuantization());
      if (this.mTrackProxy != null) {
         ClipLauncherSlotBankProxy clipLauncherSlots = this.mTrackProxy.getClipLauncherSlots();
         FlagListHandler track = targetClip.getTrack().channel();
         this.mTrackProxy.setTarget(track);
         if (clipLauncherSlots != null) {
            // The launcher slot proxy is bound, and the track's slot bank scrolled to that slot's
            // scene, only when the clip adapts to a slot and the bank exists.
            ClipContent2 slot = (ClipContent2)targetClip.getAdapter(ClipContent2.class);
            if (slot != null) {
               this.mClipLauncherSlot.setTarget(slot);
               clipLauncherSlots.scrollToScene(slot);
            }
         }
      }

      this.connectObservers(targetClip);
   }

   /**
    * Undoes connectToTarget. It unhooks the observers, listeners and instrument clip listener,
    * clears every proxy target and resets the playing step to -1 so observers see no step playing.
    */
   protected void disconnectFromTarget(ClipTarget target) {
      assert Assertions.check(target != null);

      ClipContainer targetClip = target.getClip();
      this.disconnectObservers(targetClip);
      if (this.mTrackProxy != null) {
         this.mTrackProxy.clearTarget();
      }

      if (this.mInstrumentClipListener != null) {
         this.mInstrumentClipListener.dispose();
         this.mInstrumentClipListener = null;
      }

      // Removal needs the same Runnable instance that was added, which is why it is kept in a
      // field.
      targetClip.getSettings().removeEventsListener(this.mClipEventsChanged);
      this.mPlayStart.clearTarget();
      this.mPlayStop.clearTarget();
      this.mIsLoopEnabled.clearTarget();
      this.mLoopStart.clearTarget();
      this.mLoopLength.clearTarget();
      this.mColor.clearTarget();
      this.mShuffle.clearTarget();
      this.mAccent.clearTarget();
      this.mLaunchQuantization.clearTarget();
      this.mUseLoopStartAsQuantizationReference.clearTarget();
      this.mClipLauncherSlot.clearTarget();
      this.mLaunchMode.clearTarget();
      this.mLegatoMode.clearTarget();
      target.getNoteSelection().getListeners().removeListener(this.mSelectionChangeListener);
      this.setPlayingStep(-1);
   }

   /**
    * Once the base class has switched targets, the grid is rebuilt; it comes out empty when no
    * instrument clip is attached.
    */
   protected void targetChanged() {
      super.targetChanged();
      this.updateGrid();
   }

   /**
    * Goes through queueCallback, so the observers run on the control-surface thread, as
    * notifyNoteStepToObservers asserts. updateGrid builds a fresh map each time, so this one is
    * not touched again on the document side.
    */
   private void sendNoteStateToObservers(HashMap newNoteSteps) {
      assert Assertions.check(this.isDocumentThread());

      this.queueCallback(() -> {
         this.doSendNoteStateToObservers(newNoteSteps);
      });
   }

   /**
    * Swaps in the new map, then reports in two passes. The first covers every index in the new map
    * whose step is new or differs by equals. The second covers every index found only in the old
    * map, sent as a blank step at that cell so observers clear it. Unchanged cells are not
    * reported.
    */
   private void doSendNoteStateToObservers(HashMap newNoteSteps) {
      HashMap oldNoteSteps = this.mNoteSteps;
      this.mNoteSteps = newNoteSteps;
      Set oldIndices = oldNoteSteps.keySet();
      Iterator iterator = newNoteSteps.keySet().iterator();

      while(true) {
         while(true) {
            NoteStep oldNoteStep;
            NoteStep newNoteStep;
            do {
               if (!iterator.hasNext()) {
                  iterator = oldIndices.iterator();

                  while(iterator.hasNext()) {
                     Integer oldIndex = (Integer)iterator.next();
                     NoteStep newNoteStep2 = (NoteStep)newNoteSteps.get(oldIndex);
                     if (newNoteStep2 == null) {
                        oldNoteStep = (NoteStep)oldNoteSteps.get(oldIndex);
                        assert Assertions.verify(oldNoteStep.checkBounds(this.mGridWidth, this.mGridHeight));

                        // A fresh NoteStep is the same blank step that getStep returns for an
                        // empty cell.
                        newNoteStep = new NoteStep(oldNoteStep.x(), oldNoteStep.y(), oldNoteStep.channel(), this);
                        this.notifyNoteStepToObservers(newNoteStep);
                     }
                  }

                  return;
               }

               Integer index = (Integer)iterator.next();
               oldNoteStep = (NoteStep)oldNoteSteps.get(index);
               newNoteStep = (NoteStep)newNoteSteps.get(index);
            } while(oldNoteStep != null && oldNoteStep.equals(newNoteStep));

            this.notifyNoteStepToObservers(newNoteStep);
         }
      }
   }

   /**
    * Calls each observer of both kinds in registration order; the older step-data callbacks get
    * only the column, row and note state.
    */
   private void notifyNoteStepToObservers(NoteStep step) {
      assert Assertions.check(this.isControlSurfaceThread());

      assert Assertions.verify(step.checkBounds(this.mGridWidth, this.mGridHeight));

      Iterator iterator = this.mNoteDataChangedCallback.iterator();

      while(iterator.hasNext()) {
         NoteStepChangedCallback noteStepCallback = (NoteStepChangedCallback)iterator.next();
         noteStepCallback.noteStepChanged(step);
      }

      iterator = this.mStepDataChangedCallbacks.iterator();

      while(iterator.hasNext()) {
         StepDataChangedCallback stepDataCallback = (StepDataChangedCallback)iterator.next();
         stepDataCallback.stepStateChanged(step.x(), step.y(), step.noteState());
      }

   }

   /**
    * Forwards only real changes. The value -1 means nothing is playing, and the assertion rejects
    * anything smaller.
    */
   final void setPlayingStep(int playingStep) {
      assert Assertions.check(this.isDocumentThread());

      assert Assertions.check(playingStep >= -1);

      if (playingStep != this.mLastPlaybackStep) {
         this.mLastPlaybackStep = playingStep;
         this.mPlayingStep.setIntegerValue(playingStep);
      }

   }

   /**
    * These checks throw through inRange on the caller's thread. They require channel 0..15, key
    * 0..127, x within the grid width and y within the grid height.
    */
   private void validPosition(int channel, int x, int y) {
      this.validChannel(channel);
      this.validPosition(x, y);
   }

   private void validPosition(int x, int y) {
      this.validX(x);
      this.validY(y);
   }

   private void validChannel(int channel) {
      this.inRange(channel, 0, 15, "channel");
   }

   private void validKey(int key) {
      this.inRange(key, 0, 127, "key");
   }

   private void validX(int x) {
      this.inRange(x, 0, this.mGridWidth - 1, "x");
   }

   private void validY(int y) {
      this.inRange(y, 0, this.mGridHeight - 1, "y");
   }

   public SettableEnumValue launchQuantization() {
      this.newSince(8);
      return this.mLaunchQuantization;
   }

   public SettableBooleanValue useLoopStartAsQuantizationReference() {
      this.newSince(8);
      return this.mUseLoopStartAsQuantizationReference;
   }

   /**
    * Deprecated accessor for the legato setting, which connectToTarget binds to the clip's
    * launchLegato.
    */
   public SettableBooleanValue launchLegato() {
      this.deprecated(8, 9);

      return this.mLegatoMode;
   }

   public SettableEnumValue launchMode() {
      this.newSince(9);
      return this.mLaunchMode;
   }

   public ClipLauncherSlot clipLauncherSlot() {
      this.newSince(10);
      return this.mClipLauncherSlot;
   }

   /**
    * Queues a launch of the clip event on the document thread.
    */
   public void launch() {
      this.newSince(10);
      this.exec(this::doLaunch);
   }

   /**
    * Calls launch(true) on the clip event; with no target or clip nothing happens.
    */
   private void doLaunch() {
      assert Assertions.verify(this.isDocumentThread());

      ClipEvent clipEvent = this.getClipEvent();
      if (clipEvent != null) {
         clipEvent.launch(true);
      }

   }

   /**
    * Reads the snapshot the observers last received, so it can trail the document until the queued
    * update arrives. An empty cell gives a new blank step, never null.
    */
   public com.drarovan.extension.controller.api.NoteStep getStep(int channel, int step, int key) {
      this.newSince(10);
      this.validPosition(channel, step, key);
      NoteStep noteStep = (NoteStep)this.mNoteSteps.get(this.computeStepInfoIndex(channel, step, key));
      if (noteStep == null) {
         noteStep = new NoteStep(step, key, channel, this);
      }

      return noteStep;
   }

   /**
    * The untyped overrides below cast to ClipTarget and forward to the typed versions.
    */
   protected Document getDocumentFromTarget(Object target) {
      return this.getDocumentFromTarget((ClipTarget)target);
   }

   protected void disconnectFromTarget(Object target) {
      this.disconnectFromTarget((ClipTarget)target);
   }

   protected void connectToTarget(Object target) {
      this.connectToTarget((ClipTarget)target);
   }
}
