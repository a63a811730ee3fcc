package com.drarovan.base.sound;

/**
 * Hears short MIDI messages (status, data1, data2), e.g. a hardware control that listens to an input port.
 */
public interface MidiReceiver {
    void receive(int status, int data1, int data2);
}
