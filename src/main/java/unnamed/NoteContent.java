package unnamed;

import java.util.List;

/** The notes of a note clip, by channel and key ({@link NoteRegion}s) and over time. */
public class NoteContent {
    private final MidiClip mClip;

    public NoteContent(MidiClip clip) {
        mClip = clip;
    }

    private NoteRecord record() {
        return mClip.getRecording().getNoteRecord();
    }

    /** The notes of the key of the channel; made when missing if {@code create} is set, else null then. */
    public NoteRegion getRegion(int channel, int key, boolean create) {
        return (NoteRegion) record().findNote(channel, key, create);
    }

    /** The notes sounding in the time range: starting before its end and ending after its start, in time order. */
    public List getNotesBetween(double start, double end) {
        return NoteState.between(record().events(), start, end);
    }

    /** Removes the notes that start in the time range. */
    public void removeRange(double start, double end) {
        for (final Object item : record().events()) {
            final NoteEvent note = (NoteEvent) item;
            if (note.getPosition() >= start && note.getPosition() <= end) {
                note.getClip().remove(note);
            }
        }
    }

    /** Whether each key's notes are in time order and belong to their key and this clip. */
    public boolean isConsistent() {
        for (final Object item : record().events()) {
            final NoteEvent note = (NoteEvent) item;
            final List keyNotes = note.getClip().getEvents();
            final int index = keyNotes.indexOf(note);
            if (note.getOwningClip() != mClip || index < 0
                || index > 0 && ((NoteEvent) keyNotes.get(index - 1)).getPosition() > note.getPosition()) {
                return false;
            }
        }
        return true;
    }
}
