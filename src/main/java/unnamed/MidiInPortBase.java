/*
 * Holds the short and sysex callbacks of an input port; subclasses receive the messages and read
 * the callbacks when they dispatch.
 */
package unnamed;

import com.drarovan.extension.callback.ShortMidiDataReceivedCallback;
import com.drarovan.extension.callback.SysexMidiDataReceivedCallback;

/**
 * A MIDI input port of a controller driver with the callbacks its extension set.
 */
public abstract class MidiInPortBase implements ClosablePort, MidiPortReceiver {

    public void setCallback(final ShortMidiDataReceivedCallback callback) {
        shortCallback = callback;
    }

    public void setCallback(final SysexMidiDataReceivedCallback callback) {
        sysexCallback = callback;
    }

    public ShortMidiDataReceivedCallback getShortCallback() {
        return shortCallback;
    }

    public SysexMidiDataReceivedCallback getSysexCallback() {
        return sysexCallback;
    }

    /**
     * Volatile so a callback set on one thread is seen where messages are dispatched; each is null
     * until set, and readers check for null.
     */
    private volatile ShortMidiDataReceivedCallback shortCallback;
    private volatile SysexMidiDataReceivedCallback sysexCallback;
}
