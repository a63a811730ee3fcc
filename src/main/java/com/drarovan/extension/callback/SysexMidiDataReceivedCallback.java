package com.drarovan.extension.callback;

/** Called with the hex string of a system exclusive message arriving at an extension's MIDI input port. */
@FunctionalInterface
public interface SysexMidiDataReceivedCallback extends Callback
{
   void sysexDataReceived(String data);
}
