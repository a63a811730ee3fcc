package unnamed;

/** A launcher or arranger clip that holds notes: its notes by channel and key, and how to insert and remove them. */
public interface InstrumentClip extends ClipEvent {
    NoteContent getNoteContent();

    /** Inserts a note of the velocity (0..1) on the key of the channel. */
    void insertNote(double start, double duration, int channel, int key, float velocity, InsertionContext context);

    /** The clip's notes as timed events. */
    NoteContent getEvents();

    /** The clip's content as a whole. */
    NoteContent getState();
}
