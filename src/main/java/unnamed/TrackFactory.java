package unnamed;

/** What scans the library locations: its items follow the locations of the preferences. */
public interface TrackFactory {
    TargetList getItems();

    /** Adds a library location (name, folder path, whether it is scanned recursively) of each kind. */
    TrackHandle createTrack(String name, String path, boolean recursive);

    ReturnTrackHandle createReturnTrack(String name, String path, boolean recursive);

    MasterTrackHandle createMasterTrack(String name, String path, boolean recursive);

    /** The browsing sessions over the library's collections that the browser tabs show. */
    LibrarySessions getSession();
}
