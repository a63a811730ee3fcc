package unnamed;

/** The notes of one key and channel of a clip, seen as the Owner of note events. */
public interface NoteOwner extends NoteReference {
}
