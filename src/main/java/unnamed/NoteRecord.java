package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The notes of a clip by channel and key. */
public class NoteRecord {
    private final Map mNotes = new LinkedHashMap<Integer, NoteState>();

    /** The notes of a channel and key, made when missing if {@code create} is set. */
    public Note findNote(int channel, int key, boolean create) {
        final Integer slot = channel * 128 + key;
        NoteState note = (NoteState) mNotes.get(slot);
        if (note == null && create) {
            note = new NoteState(channel, key);
            mNotes.put(slot, note);
        }
        return note;
    }

    /** All note events, in time order. */
    public List events() {
        final List events = new ArrayList<NoteEvent>();
        for (final Object note : mNotes.values()) {
            events.addAll(((NoteState) note).getEvents());
        }
        events.sort((a, b) -> Double.compare(((NoteEvent) a).getPosition(), ((NoteEvent) b).getPosition()));
        return events;
    }
}
