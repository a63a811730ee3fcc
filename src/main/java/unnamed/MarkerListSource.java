/*
 * Holds cue markers kept in time order by add; markers() returns the list itself, not a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Cue markers in time order. */
public class MarkerListSource {
    private final List mMarkers = new ArrayList<CueMarkerSource>();

    public List<CueMarkerSource> markers() {
        return mMarkers;
    }

    public void add(CueMarkerSource marker) {
        int index = mMarkers.size();
        // Steps back only past strictly later markers, so markers with equal times keep insertion
        // order.
        while (index > 0 && ((CueMarkerSource) mMarkers.get(index - 1)).time() > marker.time()) {
            index--;
        }
        mMarkers.add(index, marker);
    }
}
