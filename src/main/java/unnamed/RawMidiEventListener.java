package unnamed;

/**
 * Hears the raw MIDI messages of a note input's settings.
 */
@FunctionalInterface
public interface RawMidiEventListener {

    void onMessage(Object message);
}
