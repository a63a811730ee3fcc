/*
 * Keeps the NoteOn of each NoteKey in a HashMap, so a key holds at most one note and put replaces
 * the earlier one; get gives null for a key not present.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A {@link NoteStateMap} in a hash map. */
public class HashNoteStateMap implements NoteStateMap {
    private final Map mNotes = new HashMap<NoteKey, NoteOn>();

    @Override
    public void clear() {
        mNotes.clear();
    }

    @Override
    public boolean containsKey(NoteKey key) {
        return mNotes.containsKey(key);
    }

    @Override
    public void put(NoteKey key, NoteOn note) {
        mNotes.put(key, note);
    }

    @Override
    public Object get(NoteKey key) {
        return mNotes.get(key);
    }

    @Override
    public void remove(NoteKey key) {
        mNotes.remove(key);
    }
}
