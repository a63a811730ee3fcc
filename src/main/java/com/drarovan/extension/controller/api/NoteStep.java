package com.drarovan.extension.controller.api;

/**
 * A note of a clip's step grid: the cell (x, y) of a channel, what the note there holds, and setters that change
 * that note in the clip.
 */
public interface NoteStep
{
   /** What the cell holds: no note, a note that started in an earlier cell, or a note that starts in this cell. */
   enum State
   {
      Empty, NoteSustain, NoteOn
   }

   int x();

   int y();

   int channel();

   State state();

   double velocity();

   void setVelocity(double velocity);

   double releaseVelocity();

   void setReleaseVelocity(double velocity);

   double duration();

   void setDuration(double duration);

   boolean isIsSelected();

   double chance();

   void setChance(double chance);

   boolean isChanceEnabled();

   void setIsChanceEnabled(boolean enabled);

   double velocitySpread();

   void setVelocitySpread(double amount);

   boolean isOccurrenceEnabled();

   void setIsOccurrenceEnabled(boolean enabled);

   NoteOccurrence occurrence();

   void setOccurrence(NoteOccurrence occurrence);

   boolean isRecurrenceEnabled();

   void setIsRecurrenceEnabled(boolean enabled);

   int recurrenceLength();

   void setRecurrence(int recurrence);

   boolean isRepeatEnabled();

   void setIsRepeatEnabled(boolean enabled);

   int repeatCount();

   void setRepeatCount(int count);

   double repeatCurve();

   void setRepeatCurve(double curve);

   double repeatVelocityEnd();

   void setRepeatVelocityEnd(double velocityEnd);

   double repeatVelocityCurve();

   void setRepeatVelocityCurve(double curve);

   boolean isMuted();

   void setIsMuted(boolean muted);

   double pan();

   void setPan(double pan);

   double transpose();

   void setTranspose(double transpose);

   double gain();

   void setGain(double gain);

   double timbre();

   void setTimbre(double timbre);

   double pressure();

   void setPressure(double pressure);
}
