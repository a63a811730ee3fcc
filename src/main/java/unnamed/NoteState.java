/*
 * Keeps the note events of one channel and key ordered by position, answers which of them sound
 * within a time range, and notifies the affected event with ChangeKind.NOTE_DATA on removal or
 * clearing. Every insertion goes through add, and setNoteTime re-inserts a moved event, so the
 * list stays sorted by position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The note events of one key and channel of a clip, in time order. */
public class NoteState implements Note, NoteRegion, NoteSource, NoteTarget, NoteOwner {
    private final int mChannel;
    private final int mKey;
    private final List mEvents = new ArrayList<NoteEvent>();

    public NoteState(int channel, int key) {
        mChannel = channel;
        mKey = key;
    }

    @Override
    public int getKey() {
        return mKey;
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    @Override
    public List getEvents() {
        return mEvents;
    }

    /**
     * Walks back from the end past events that start later, so a new event lands after any with
     * the same position; e.g. positions 1, 2, 4 and a new event at 2 give index 2, between the
     * existing 2 and the 4.
     */
    void add(NoteEvent event) {
        int index = mEvents.size();
        while (index > 0 && ((NoteEvent) mEvents.get(index - 1)).getPosition() > event.getPosition()) {
            index--;
        }
        mEvents.add(index, event);
    }

    @Override
    public List<DocumentNode> getNotesBetween(double start, double end) {
        return between(mEvents, start, end);
    }

    /** The events of the list (in time order) that sound in the time range. */
    static List between(List events, double start, double end) {
        final List found = new ArrayList<NoteEvent>();
        for (final Object item : events) {
            final NoteEvent event = (NoteEvent) item;
            // An event counts when it starts at or before end and ends after start, so one ending
            // exactly at start is left out while one starting exactly at end is kept.
            if (event.getPosition() <= end && event.getEnd() > start) {
                found.add(event);
            }
        }
        return found;
    }

    @Override
    public void remove(Object note) {
        // Only an event that was actually in the list is notified.
        if (mEvents.remove(note)) {
            ((NoteEvent) note).notifyChange(ChangeKind.NOTE_DATA);
        }
    }

    @Override
    public void clear() {
        // The copy keeps the removed events so the first can still carry one notification for the
        // whole clear; an empty state notifies nobody.
        final List removed = new ArrayList(mEvents);
        mEvents.clear();
        if (!removed.isEmpty()) {
            ((NoteEvent) removed.get(0)).notifyChange(ChangeKind.NOTE_DATA);
        }
    }

    @Override
    public void setNoteTime(NoteData note, double start, double duration) {
        final NoteEvent event = (NoteEvent) note;
        // Taking the event out before moving it lets add place it by its new position instead of
        // leaving it at its old index.
        mEvents.remove(event);
        event.move(start, false, null, duration, event.getVoice(), this);
        add(event);
    }
}
