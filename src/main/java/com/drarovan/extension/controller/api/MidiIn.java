package com.drarovan.extension.controller.api;

/** A MIDI input port of an extension. */
public interface MidiIn
{
   void setMidiCallback(com.drarovan.extension.callback.ShortMidiDataReceivedCallback callback);

   void setSysexCallback(com.drarovan.extension.callback.SysexMidiDataReceivedCallback callback);

   NoteInput createNoteInput(String name, String... masks);

   /** Matches the control changes of the controller number on the channel (0..15); their value moves a control. */
   AbsoluteHardwareValueMatcher createAbsoluteCCValueMatcher(int channel, int controlNumber);
}
