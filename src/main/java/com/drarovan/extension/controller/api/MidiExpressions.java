package com.drarovan.extension.controller.api;

/** Creates expressions that match MIDI messages, e.g. for hardware input matchers. */
public interface MidiExpressions
{
   String createIsCCExpression(int controlNumber);

   String createIsCCExpression(int channel, int controlNumber);

   String createIsCCValueExpression(int channel, int controlNumber, int value);

   String createIsNoteOnExpression(int channel, int note);

   String createIsNoteOffExpression(int channel, int note);

   String createIsPitchBendExpression(int channel);

   String createIsPolyAftertouch(int channel, int note);
}
