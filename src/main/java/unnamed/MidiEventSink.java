package unnamed;

/**
 * Where MIDI events of an input go, as the MIDI preferences say.
 */
public interface MidiEventSink {

    void handle(MidiEvent event);
}
