package unnamed;

/** The notes of one key and channel of a clip, seen as the Source of note events. */
public interface NoteSource extends NoteReference {

    /*
     * A controller's note input also has a note source in the document, which tracks record and monitor;
     * it overrides the following.
     */

    default void setIncludeInAllInputs(boolean include) {
        throw new UnsupportedOperationException("Not the note source of a note input");
    }

    /** Whether tracks that record all inputs hear this note input. */
    default BooleanTarget includeInAllInputs() {
        throw new UnsupportedOperationException("Not the note source of a note input");
    }

    default Object noteLatch() {
        throw new UnsupportedOperationException("Not the note source of a note input");
    }

    default Object arpeggiator() {
        throw new UnsupportedOperationException("Not the note source of a note input");
    }
}
