package unnamed;

import java.util.List;

/** The notes of a clip, as an importer fills them and a writer reads them. */
public class NoteContainer {
    private final MidiClip mClip;

    public NoteContainer(MidiClip clip) {
        mClip = clip;
    }

    /** Where the notes of the channel and key go; null when there are none and {@code create} is not set. */
    public NoteSink getNoteSink(int channel, int key, boolean create) {
        if (!create && mClip.noteTimeline().getNoteRecord().findNote(channel, key, false) == null) {
            return null;
        }
        return new NoteSink(mClip, channel, key);
    }

    /** All note events, in time order. */
    public List<NoteEvent> getNoteList() {
        return mClip.noteTimeline().getNoteRecord().events();
    }

    /** The time (in beats) the last note ends. */
    public double getEnd() {
        double end = 0.0;
        for (final NoteEvent note : getNoteList()) {
            end = Math.max(end, note.getEnd());
        }
        return end;
    }
}
