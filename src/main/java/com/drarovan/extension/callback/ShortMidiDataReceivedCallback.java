package com.drarovan.extension.callback;

/** Called when a short MIDI message arrives at an extension's MIDI input port. */
@FunctionalInterface
public interface ShortMidiDataReceivedCallback extends Callback
{
   void midiReceived(int statusByte, int data1, int data2);
}
