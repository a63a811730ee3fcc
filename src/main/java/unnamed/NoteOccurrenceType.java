package unnamed;

/**
 * When a note of a clip plays, seen from the notes before it: always, only on the first (or not the first) pass of
 * the clip, only if the previous note played (or not), on its channel or key, or only during a fill (or not).
 */
public enum NoteOccurrenceType {
    ALWAYS,
    FIRST,
    NOT_FIRST,
    PREV,
    NOT_PREV,
    PREV_CHANNEL,
    NOT_PREV_CHANNEL,
    PREV_KEY,
    NOT_PREV_KEY,
    FILL,
    NOT_FILL
}
