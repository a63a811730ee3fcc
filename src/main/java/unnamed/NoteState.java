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

    void add(NoteEvent event) {
        int index = mEvents.size();
        while (index > 0 && ((NoteEvent) mEvents.get(index - 1)).getPosition() > event.getPosition()) {
            index--;
        }
        mEvents.add(index, event);
    }
}
