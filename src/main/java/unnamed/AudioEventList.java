/*
 * Holds a clip's audio events in the order added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AudioEventList {
    private final List mEvents = new ArrayList<AudioEventSource>();

    /**
     * Returns the live list itself, not a copy.
     */
    public List<AudioEventSource> events() {
        return mEvents;
    }

    public void add(AudioEvent event) {
        mEvents.add(event);
    }
}
