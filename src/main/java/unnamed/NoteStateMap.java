package unnamed;

/** The notes sounding while a MIDI track is read, by key. */
public interface NoteStateMap {
    void clear();

    boolean containsKey(NoteKey key);

    void put(NoteKey key, NoteOn note);

    Object get(NoteKey key);

    void remove(NoteKey key);
}
