package unnamed;

/** The notes of one key and channel of a clip, seen as the Region of note events. */
public interface NoteRegion extends NoteReference {
}
