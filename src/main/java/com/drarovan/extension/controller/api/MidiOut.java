package com.drarovan.extension.controller.api;

/** A MIDI output port of an extension. */
public interface MidiOut
{
   void sendMidi(int status, int data1, int data2);

   void sendSysex(String hexString);

   void sendSysex(byte[] data);
}
