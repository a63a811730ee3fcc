package unnamed;

import java.util.ArrayList;

/** The warp markers of an audio event: beat times paired with times in the file. */
public class WarpListSource {
    private WarpMarkerList mMarkers = new WarpMarkerList(new ArrayList());

    public void setMarkers(WarpMarkerList markers) {
        mMarkers = markers;
    }

    public int count() {
        return mMarkers.size();
    }

    public WarpMarkerSource warpAt(int index) {
        return new WarpMarkerSource(mMarkers.getMarker(index));
    }
}
