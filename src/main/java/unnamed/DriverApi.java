package unnamed;

import java.io.IOException;

/**
 * How controller drivers reach MIDI ports. The MIDI hardware is outside the program, so the implementation is
 * the host's; see {@code JavaSoundMidiApi}.
 */
public interface DriverApi {

    boolean isConnected();

    /** Opens the named input port and hands what arrives there to the receiver. */
    void openInPort(String name, MidiPortReceiver receiver);

    MidiOutPort openOutPort(String name);

    /** Closes the input port the receiver was opened with. */
    void closeInPort(MidiPortReceiver receiver);

    /** Whether an input port of the name can be opened now. */
    boolean hasInPort(String name);

    /** Whether an output port of the name can be opened now. */
    boolean hasOutPort(String name);
}
