package unnamed;

/** A clip of notes. */
public class MidiClip extends Clip2 {
    private final NoteTimelineSource mNotes = new NoteTimelineSource();

    protected MidiClip(double time, double duration) {
        super(time, duration);
    }

    public static MidiClip create(double time, double duration) {
        return new MidiClip(time, duration);
    }

    public NoteTimelineSource noteTimeline() {
        return mNotes;
    }

    @Override
    public NoteTimelineSource getRecording() {
        return mNotes;
    }

    /** Adds a note event on the key of the channel. */
    public void addNote(NoteEvent event, EditSource source, int channel, int key) {
        final NoteState note = (NoteState) mNotes.getNoteRecord().findNote(channel, key, true);
        event.attach(note, this);
        note.add(event);
        changed(ChangeKind.NOTE_DATA);
    }
}
