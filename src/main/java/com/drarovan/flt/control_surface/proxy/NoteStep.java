/*
 * Holds a cached snapshot of one grid cell's note, along with setters that leave that snapshot
 * alone. Each setX hands the change to the ClipProxy with this step. The cached fields change only
 * through the package-private setCachedX methods or copy, so a getter read right after a setter
 * still returns the old value. equals compares every field, while hashCode uses a subset.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.NoteOccurrence;

import java.util.Objects;

/**
 * A cell of a {@link ClipProxy}'s step grid as an extension sees it: what the clip's note there held when the grid was
 * last updated (the cached values), and setters that change that note in the clip through the clip proxy.
 */
public class NoteStep implements com.drarovan.extension.controller.api.NoteStep {
   /** No note in the cell. */
   public static final int STATE_EMPTY = 0;
   /** A note that started in an earlier cell goes on in this one. */
   public static final int STATE_NOTE_SUSTAIN = 1;
   /** A note starts in this cell. */
   public static final int STATE_NOTE_ON = 2;

   /**
    * Column, row and channel fix which cell this is; copy never overwrites them.
    */
   private final int mX;
   private final int mY;
   private final int mChannel;
   /**
    * Receives every edit made through the public setters; those setters never write this step's
    * own fields.
    */
   private final ClipProxy mClip;
   /**
    * state() uses this as an index into State.values(), so 0, 1 and 2 have to match State's
    * declaration order; any other value makes state() throw ArrayIndexOutOfBoundsException.
    */
   private int mNoteState = STATE_EMPTY;
   private double mVelocity;
   private double mReleaseVelocity;
   private double mDuration;
   private boolean mIsSelected;
   private boolean mChanceEnabled;
   /**
    * Non-zero defaults are chance 1.0, recurrence 1, gain 0.5 and occurrence ALWAYS; a fresh step
    * reports these until cached values are written.
    */
   private double mChance = 1.0;
   private double mVelocitySpread;
   private boolean mOccurrenceEnabled;
   private NoteOccurrence mOccurrence = NoteOccurrence.ALWAYS;
   private boolean mRecurrenceEnabled;
   private int mRecurrence = 1;
   private boolean mRepeatEnabled;
   private int mRepeatCount;
   private double mRepeatCurve;
   private double mRepeatVelocityEnd;
   private double mRepeatVelocityCurve;
   private boolean mIsMuted;
   private double mPan;
   private double mTranspose;
   private double mGain = 0.5;
   private double mTimbre;
   private double mPressure;

   /**
    * Starts empty with the defaults above; its values come only from the setCached methods or
    * copy.
    */
   public NoteStep(int x, int y, int channel, ClipProxy clip) {
      this.mX = x;
      this.mY = y;
      this.mChannel = channel;
      this.mClip = clip;
   }

   public int x() {
      return this.mX;
   }

   public int y() {
      return this.mY;
   }

   public int channel() {
      return this.mChannel;
   }

   /** {@link #STATE_EMPTY}, {@link #STATE_NOTE_SUSTAIN} or {@link #STATE_NOTE_ON}. */
   public int noteState() {
      return this.mNoteState;
   }

   /**
    * Example: a cached state of 2 returns State.values()[2].
    */
   public State state() {
      return State.values()[this.mNoteState];
   }

   /**
    * The bounds are half-open. On an 8 by 4 grid, x must be 0 to 7 and y 0 to 3, so x = 8 or y =
    * -1 fails.
    */
   public boolean checkBounds(int gridWidth, int gridHeight) {
      return this.mX >= 0 && this.mX < gridWidth && this.mY >= 0 && this.mY < gridHeight;
   }

   /** Takes over what the other step holds (a note that goes on from its cell into this one). */
   public void copy(NoteStep other) {
      // Position, channel and clip stay as they are, so this step keeps its own cell while showing
      // the other step's note values.
      this.mNoteState = other.mNoteState;
      this.mVelocity = other.mVelocity;
      this.mReleaseVelocity = other.mReleaseVelocity;
      this.mDuration = other.mDuration;
      this.mIsSelected = other.mIsSelected;
      this.mChanceEnabled = other.mChanceEnabled;
      this.mChance = other.mChance;
      this.mVelocitySpread = other.mVelocitySpread;
      this.mOccurrenceEnabled = other.mOccurrenceEnabled;
      this.mOccurrence = other.mOccurrence;
      this.mRecurrenceEnabled = other.mRecurrenceEnabled;
      this.mRecurrence = other.mRecurrence;
      this.mRepeatEnabled = other.mRepeatEnabled;
      this.mRepeatCount = other.mRepeatCount;
      this.mRepeatCurve = other.mRepeatCurve;
      this.mRepeatVelocityEnd = other.mRepeatVelocityEnd;
      this.mRepeatVelocityCurve = other.mRepeatVelocityCurve;
      this.mIsMuted = other.mIsMuted;
      this.mPan = other.mPan;
      this.mTranspose = other.mTranspose;
      this.mGain = other.mGain;
      this.mTimbre = other.mTimbre;
      this.mPressure = other.mPressure;
   }

   public double velocity() {
      return this.mVelocity;
   }

   /**
    * mVelocity is not touched here; velocity() changes only once setCachedVelocity runs, so
    * calling velocity() right after this still returns the previous value.
    */
   public void setVelocity(double velocity) {
      this.mClip.updateStepVelocity(this, velocity);
   }

   public double releaseVelocity() {
      return this.mReleaseVelocity;
   }

   /**
    * Every setter below follows the same pattern: it passes this step, whose x, y and channel name
    * the cell, plus the new value to the clip proxy.
    */
   public void setReleaseVelocity(double velocity) {
      this.mClip.updateStepReleaseVelocity(this, velocity);
   }

   public double duration() {
      return this.mDuration;
   }

   public void setDuration(double duration) {
      this.mClip.updateStepDuration(this, duration);
   }

   /**
    * Selection has no public setter here; only setCachedIsSelected writes it.
    */
   public boolean isIsSelected() {
      return this.mIsSelected;
   }

   public double chance() {
      return this.mChance;
   }

   public void setChance(double chance) {
      this.mClip.updateStepChance(this, chance);
   }

   public boolean isChanceEnabled() {
      return this.mChanceEnabled;
   }

   public void setIsChanceEnabled(boolean enabled) {
      this.mClip.updateStepEnableChance(this, enabled);
   }

   public double velocitySpread() {
      return this.mVelocitySpread;
   }

   public void setVelocitySpread(double amount) {
      this.mClip.updateStepVelocitySpread(this, amount);
   }

   public boolean isOccurrenceEnabled() {
      return this.mOccurrenceEnabled;
   }

   public void setIsOccurrenceEnabled(boolean enabled) {
      this.mClip.updateStepEnableOccurrence(this, enabled);
   }

   public NoteOccurrence occurrence() {
      return this.mOccurrence;
   }

   public void setOccurrence(NoteOccurrence occurrence) {
      this.mClip.updateStepOccurrence(this, occurrence);
   }

   public boolean isRecurrenceEnabled() {
      return this.mRecurrenceEnabled;
   }

   public void setIsRecurrenceEnabled(boolean enabled) {
      this.mClip.updateStepEnableRecurrence(this, enabled);
   }

   /**
    * Reads mRecurrence, which both setRecurrence (through the clip) and setCachedRecurrence feed;
    * it defaults to 1.
    */
   public int recurrenceLength() {
      return this.mRecurrence;
   }

   public void setRecurrence(int recurrence) {
      this.mClip.updateStepRecurrence(this, recurrence);
   }

   public boolean isRepeatEnabled() {
      return this.mRepeatEnabled;
   }

   public void setIsRepeatEnabled(boolean enabled) {
      this.mClip.updateStepEnableRepeat(this, enabled);
   }

   public int repeatCount() {
      return this.mRepeatCount;
   }

   public void setRepeatCount(int count) {
      this.mClip.updateStepRepeatCount(this, count);
   }

   public double repeatCurve() {
      return this.mRepeatCurve;
   }

   public void setRepeatCurve(double curve) {
      this.mClip.updateStepRepeatCurve(this, curve);
   }

   public double repeatVelocityEnd() {
      return this.mRepeatVelocityEnd;
   }

   public void setRepeatVelocityEnd(double velocityEnd) {
      this.mClip.updateStepRepeatVelocityEnd(this, velocityEnd);
   }

   public double repeatVelocityCurve() {
      return this.mRepeatVelocityCurve;
   }

   public void setRepeatVelocityCurve(double curve) {
      this.mClip.updateStepRepeatVelocityCurve(this, curve);
   }

   public boolean isMuted() {
      return this.mIsMuted;
   }

   public void setIsMuted(boolean muted) {
      this.mClip.updateStepIsMuted(this, muted);
   }

   public double pan() {
      return this.mPan;
   }

   public void setPan(double pan) {
      this.mClip.updateStepPan(this, pan);
   }

   public double transpose() {
      return this.mTranspose;
   }

   public void setTranspose(double transpose) {
      this.mClip.updateStepTranspose(this, transpose);
   }

   public double gain() {
      return this.mGain;
   }

   public void setGain(double gain) {
      this.mClip.updateStepGain(this, gain);
   }

   public double timbre() {
      return this.mTimbre;
   }

   public void setTimbre(double timbre) {
      this.mClip.updateStepTimbre(this, timbre);
   }

   public double pressure() {
      return this.mPressure;
   }

   public void setPressure(double pressure) {
      this.mClip.updateStepPressure(this, pressure);
   }

   /**
    * These package-private writers only assign fields and never call back into the clip, so
    * updating the cache cannot trigger another edit.
    */
   void setCachedNoteState(int noteState) {
      this.mNoteState = noteState;
   }

   void setCachedVelocity(double velocity) {
      this.mVelocity = velocity;
   }

   void setCachedReleaseVelocity(double velocity) {
      this.mReleaseVelocity = velocity;
   }

   void setCachedDuration(double duration) {
      this.mDuration = duration;
   }

   void setCachedIsSelected(boolean selected) {
      this.mIsSelected = selected;
   }

   void setCachedEnableChance(boolean enabled) {
      this.mChanceEnabled = enabled;
   }

   void setCachedChance(double chance) {
      this.mChance = chance;
   }

   void setCachedVelocitySpread(double amount) {
      this.mVelocitySpread = amount;
   }

   void setCachedEnableOccurrence(boolean enabled) {
      this.mOccurrenceEnabled = enabled;
   }

   void setCachedOccurrence(NoteOccurrence occurrence) {
      this.mOccurrence = occurrence;
   }

   void setCachedEnableRecurrence(boolean enabled) {
      this.mRecurrenceEnabled = enabled;
   }

   void setCachedRecurrence(int recurrence) {
      this.mRecurrence = recurrence;
   }

   void setCachedEnableRepeat(boolean enabled) {
      this.mRepeatEnabled = enabled;
   }

   void setCachedRepeatCount(int count) {
      this.mRepeatCount = count;
   }

   void setCachedRepeatCurve(double curve) {
      this.mRepeatCurve = curve;
   }

   void setCachedRepeatVelocityEnd(double velocityEnd) {
      this.mRepeatVelocityEnd = velocityEnd;
   }

   void setCachedRepeatVelocityCurve(double curve) {
      this.mRepeatVelocityCurve = curve;
   }

   void setCachedIsMuted(boolean muted) {
      this.mIsMuted = muted;
   }

   void setCachedPan(double pan) {
      this.mPan = pan;
   }

   void setCachedTranspose(double transpose) {
      this.mTranspose = transpose;
   }

   void setCachedGain(double gain) {
      this.mGain = gain;
   }

   void setCachedTimbre(double timbre) {
      this.mTimbre = timbre;
   }

   void setCachedPressure(double pressure) {
      this.mPressure = pressure;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof NoteStep other)) {
         return false;
      } else {
         // Compares the cell and every cached value but not the clip reference. So the same cell
         // read before and after its velocity changed is unequal, while steps from two clips with
         // identical values are equal.
         return this.mX == other.mX && this.mY == other.mY && this.mChannel == other.mChannel
            && this.mNoteState == other.mNoteState && this.mVelocity == other.mVelocity
            && this.mReleaseVelocity == other.mReleaseVelocity && this.mDuration == other.mDuration
            && this.mIsSelected == other.mIsSelected && this.mChanceEnabled == other.mChanceEnabled
            && this.mChance == other.mChance && this.mVelocitySpread == other.mVelocitySpread
            && this.mOccurrenceEnabled == other.mOccurrenceEnabled && this.mOccurrence == other.mOccurrence
            && this.mRecurrenceEnabled == other.mRecurrenceEnabled && this.mRecurrence == other.mRecurrence
            && this.mRepeatEnabled == other.mRepeatEnabled && this.mRepeatCount == other.mRepeatCount
            && this.mRepeatCurve == other.mRepeatCurve && this.mRepeatVelocityEnd == other.mRepeatVelocityEnd
            && this.mRepeatVelocityCurve == other.mRepeatVelocityCurve && this.mIsMuted == other.mIsMuted
            && this.mPan == other.mPan && this.mTranspose == other.mTranspose && this.mGain == other.mGain
            && this.mTimbre == other.mTimbre && this.mPressure == other.mPressure;
      }
   }

   @Override
   public int hashCode() {
      // Hashes only position, channel, state, velocity and duration, a subset of what equals
      // compares. Steps that differ only in other fields, such as pan, get the same hash.
      return Objects.hash(this.mX, this.mY, this.mChannel, this.mNoteState, this.mVelocity, this.mDuration);
   }
}
