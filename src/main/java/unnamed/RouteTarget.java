package unnamed;

/** An input that a track's output or a send can go to: the sum input of a track. */
public class RouteTarget {
    private final NoteTrack mTrack;

    RouteTarget(NoteTrack track) {
        mTrack = track;
    }

    public NoteTrack track() {
        return mTrack;
    }
}
