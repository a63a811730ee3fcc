package unnamed;

import java.io.IOException;

/**
 * A MIDI output port opened through the {@link DriverApi}.
 */
public interface MidiOutPort extends ClosablePort {

    String getName();

    void sendShortMessage(int status, int data1, int data2) throws IOException;

    void sendSysex(byte[] data) throws IOException;
}
