package unnamed;

/** A standard MIDI file: notes to import into a clip document, not a stored clip document itself. */
public class RawClipFormat extends ClipFormat {
    public RawClipFormat(String extension) {
        super(extension, false);
    }
}
