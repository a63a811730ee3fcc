package unnamed;

/**
 * A send of a track's mixer channel: its level and where it goes. A send that was given no destination
 * goes to the return track of the same index in the project's root folder.
 */
public class SendSource {
    private final SendAtom mLevel;
    private final NoteTrack mTrack;
    private final int mIndex;
    private RouteTarget mDestination;
    private SendMode mSendMode = SendMode.AUTO;

    public SendSource(SendAtom level, NoteTrack track, int index) {
        mLevel = level;
        mTrack = track;
        mIndex = index;
    }

    public SendAtom levelParam() {
        return mLevel;
    }

    public SendAtom level() {
        return mLevel;
    }

    public RouteTarget destination() {
        if (mDestination != null) {
            return mDestination;
        }
        Object node = mTrack.parentNode();
        while (node instanceof FolderTrackSource && ((FolderTrackSource) node).parentNode() instanceof FolderTrackSource) {
            node = ((FolderTrackSource) node).parentNode();
        }
        if (node instanceof FolderTrackSource && mIndex < ((FolderTrackSource) node).noteTracks().size()) {
            return ((FolderTrackSource) node).noteTracks().get(mIndex).sumOutput();
        }
        return null;
    }

    public void setDestination(RouteTarget destination) {
        mDestination = destination;
    }

    public SendMode sendMode() {
        return mSendMode;
    }

    public void setSendMode(SendMode mode) {
        mSendMode = mode;
    }
}
