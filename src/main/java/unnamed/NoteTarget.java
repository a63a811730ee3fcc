package unnamed;

/** The notes of one key and channel of a clip, seen as the Target of note events. */
public interface NoteTarget extends NoteReference {
}
