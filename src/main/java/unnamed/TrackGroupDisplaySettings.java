package unnamed;

/**
 * How a group track shows in the launcher: as one track (its own clips) or as its tracks' scenes, and whether its
 * master track's content is shown. Tells its listeners when that changes (the new value of "treat as track").
 */
public interface TrackGroupDisplaySettings {
    boolean treatsAsTrack();

    BooleanTarget masterTrackContentShown();

    void addListener(Listener2 listener);

    void removeListener(Listener2 listener);
}
