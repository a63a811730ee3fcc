package unnamed;

/** A warp marker: its beat time and the time in the audio file it pins there. */
public class WarpMarkerSource {
    private final WarpMarker mMarker;

    public WarpMarkerSource(WarpMarker marker) {
        mMarker = marker;
    }

    public double time() {
        return mMarker.getBeatTime();
    }

    public double value() {
        return mMarker.getSampleTime();
    }
}
