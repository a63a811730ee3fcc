package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of tracks: its child tracks and folders, its return (effect) tracks and its master track. The
 * root folder of a project also holds the scenes and the cue markers.
 */
public class FolderTrackSource extends TimelineNode {
    private final List mChildren = new ArrayList<TimelineNode>();
    private final List mReturnTracks = new ArrayList<NoteTrack>();
    private final NoteTrack mMaster = NoteTrack.createMaster();
    private final List mScenes = new ArrayList<ClipTrack>();
    private final Arrangement mArrangement = new Arrangement();

    protected FolderTrackSource() {
        mMaster.setParentNode(this);
    }

    public static FolderTrackSource create() {
        return new FolderTrackSource();
    }

    /** The tracks and folders of this folder, in order. */
    public List<TimelineNode> childTracks() {
        return mChildren;
    }

    /** The return (effect) tracks of this folder. */
    public List<NoteTrack> noteTracks() {
        return mReturnTracks;
    }

    public NoteTrack masterTrack() {
        return mMaster;
    }

    public int startPosition() {
        return 0;
    }

    public int endPosition() {
        return mChildren.size();
    }

    /** Puts tracks or folders into this folder at the position. */
    public void addTracks(List tracks, int position, boolean select, InsertionContext context) {
        int index = position;
        for (final Object track : tracks) {
            ((TimelineNode) track).setParentNode(this);
            mChildren.add(index++, track);
        }
    }

    /** Puts tracks into this folder as return (effect) tracks, at the position among them. */
    public void insertTracks(List tracks, int position, boolean select, InsertionContext context) {
        int index = Math.min(position, mReturnTracks.size());
        for (final Object track : tracks) {
            ((NoteTrack) track).setParentNode(this);
            ((NoteTrack) track).setReturn(true);
            mReturnTracks.add(index++, track);
        }
    }

    /** All tracks of this folder and the folders in it, including the return and master tracks. */
    public List<NoteTrack> allTracks() {
        final List<NoteTrack> tracks = new ArrayList<>();
        for (final Object child : mChildren) {
            if (child instanceof FolderTrackSource) {
                tracks.addAll(((FolderTrackSource) child).allTracks());
            } else {
                tracks.add((NoteTrack) child);
            }
        }
        tracks.addAll(mReturnTracks);
        tracks.add(mMaster);
        return tracks;
    }

    public List<ClipTrack> clipTracks() {
        return mScenes;
    }

    public void setSceneCount(int count) {
        while (mScenes.size() < count) {
            mScenes.add(new ClipTrack(mScenes.size()));
        }
        while (mScenes.size() > count) {
            mScenes.remove(mScenes.size() - 1);
        }
    }

    public ClipTrack sceneAt(int index) {
        return (ClipTrack) mScenes.get(index);
    }

    public Arrangement arrangement() {
        return mArrangement;
    }

    public Arrangement cueMarkerTrack() {
        return mArrangement;
    }
}
