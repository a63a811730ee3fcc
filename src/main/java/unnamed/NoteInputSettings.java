package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's settings of a note input, which can send raw MIDI messages to it.
 */
public class NoteInputSettings {

    public void addListener(final RawMidiEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(final RawMidiEventListener listener) {
        listeners.remove(listener);
    }

    public void send(final RawMidiEvent event) {
        for (final RawMidiEventListener listener : listeners) {
            listener.onMessage(event);
        }
    }

    private final List<RawMidiEventListener> listeners = new CopyOnWriteArrayList<>();
}
