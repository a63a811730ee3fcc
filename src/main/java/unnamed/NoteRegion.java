package unnamed;

import java.util.List;

/** The notes of one key and channel of a clip, seen as the Region of note events. */
public interface NoteRegion extends NoteReference {
    /** The notes sounding in the time range: starting before its end and ending after its start. */
    List<DocumentNode> getNotesBetween(double start, double end);

    void remove(Object note);

    /** Removes all notes of the key. */
    void clear();

    /** Moves the note to the start and gives it the duration. */
    void setNoteTime(NoteData note, double start, double duration);
}
