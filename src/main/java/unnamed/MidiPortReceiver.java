package unnamed;

/**
 * Receives what arrives at a MIDI input port opened through the {@link DriverApi}; called on the MIDI thread.
 */
public interface MidiPortReceiver {

    void receiveShortMessage(int status, int data1, int data2);

    void receiveSysex(byte[] data);
}
