package unnamed;

/** The content type of a clip file holding midi content. */
public final class MidiContentType {
    private MidiContentType() {
    }

    public static ContentType getInstance() {
        return ContentType.MIDI_CLIP;
    }
}
