package com.drarovan.extension.controller.api;

/** Sends the notes of a MIDI input port to the tracks that record or monitor it. */
public interface NoteInput
{
   enum NoteExpression
   {
      NONE,
      PITCH_DOWN,
      PITCH_UP,
      GAIN_DOWN,
      GAIN_UP,
      PAN_LEFT,
      PAN_RIGHT,
      TIMBRE_DOWN,
      TIMBRE_UP
   }

   void setShouldConsumeEvents(boolean shouldConsumeEvents);

   void setKeyTranslationTable(Object[] table);

   void setVelocityTranslationTable(Object[] table);

   void assignPolyphonicAftertouchToExpression(int channel, NoteExpression expression, int note);

   void setUseExpressiveMidi(boolean enable, int baseChannel, int pitchBendRange);

   void sendRawMidiEvent(int status, int data0, int data1);

   NoteLatch noteLatch();

   Arpeggiator arpeggiator();

   SettableBooleanValue includeInAllInputs();
}
