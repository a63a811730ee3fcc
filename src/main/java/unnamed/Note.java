package unnamed;

import java.util.List;

/** A key of a channel in a clip, with its note events in time order. */
public interface Note {
    List getEvents();
}
