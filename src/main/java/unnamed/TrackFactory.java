package unnamed;

/** What scans the library locations: its items follow the locations of the preferences. */
public interface TrackFactory {
    TargetList getItems();
}
