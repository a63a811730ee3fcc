package unnamed;

/** The arrangement of a project as far as it is not held by tracks: the cue marker track. */
public class Arrangement {
    private final MarkerListSource mMarkers = new MarkerListSource();

    public MarkerListSource markers() {
        return mMarkers;
    }

    public MarkerListSource markerList() {
        return mMarkers;
    }
}
