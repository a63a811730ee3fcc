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
    private GroupChannel mChannel;

    protected FolderTrackSource() {
        mMaster.setParentNode(this);
    }

    public static FolderTrackSource create() {
        return new FolderTrackSource();
    }

    /** The folder as a group of the document's mixer, as controllers and the export see it. */
    public GroupChannel channel() {
        if (mChannel == null) {
            mChannel = new GroupChannel(this);
        }
        return mChannel;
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
        notifyProject();
    }

    /** Puts tracks into this folder as return (effect) tracks, at the position among them. */
    public void insertTracks(List tracks, int position, boolean select, InsertionContext context) {
        int index = Math.min(position, mReturnTracks.size());
        for (final Object track : tracks) {
            ((NoteTrack) track).setParentNode(this);
            ((NoteTrack) track).setReturn(true);
            mReturnTracks.add(index++, track);
        }
        notifyProject();
    }

    /** Tells the project (if the folder is in one) that its tracks changed. */
    private void notifyProject() {
        final Project2 project = getProject();
        if (project != null) {
            project.notifyChanged();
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

    /** The scenes of the folder, in order. */
    public List<ClipTrack> getScenes() {
        return mScenes;
    }

    public void setSceneCount(int count) {
        while (mScenes.size() < count) {
            mScenes.add(new ClipTrack(mScenes.size(), this));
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

    /** The track holding the folder's global automation and content: its master track. */
    public NoteTrack getFirstTrack() {
        return mMaster;
    }

    /** Sets how many scenes (rows of launcher clips) the folder has. */
    public void setTrackCount(int count) {
        setSceneCount(count);
    }

    public ClipTrack getTrack(int sceneIndex) {
        return sceneAt(sceneIndex);
    }

    public int getSceneCount() {
        return mScenes.size();
    }

    /** A new folder, not yet in this one. */
    public FolderTrackSource createGroup() {
        return FolderTrackSource.create();
    }

    /** A new track of the type, not yet in this folder. */
    public NoteTrack createTrack(TrackType type) {
        return NoteTrack.create(type);
    }

    public void addNode(TimelineNode node) {
        addTracks(List.of(node), mChildren.size(), false, null);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public TimelineNode getNode(int index) {
        return (TimelineNode) mChildren.get(index);
    }

    public List<TimelineNode> getChildren() {
        return mChildren;
    }

    @Override
    public NoteTrack getNoteTrack() {
        return mMaster;
    }

    @Override
    public ClipItem getItem(int sceneIndex) {
        return sceneIndex < mScenes.size() ? sceneAt(sceneIndex) : null;
    }

    @Override
    public DeviceChain getDeviceChain() {
        return mMaster.deviceChain();
    }

    /**
     * Pastes the launcher clips of the scenes: for each track of a scene's folder with a clip in that scene,
     * a new track of this folder gets a copy of the clip in the scene at {@code sceneIndex} on.
     */
    public void pasteTracks(List<ClipTrack> scenes, ClipTrack origin, int sceneIndex, boolean select,
        boolean withAutomation, InsertionContext context, BackgroundJob job) {
        int scene = sceneIndex;
        for (final ClipTrack source : scenes) {
            for (final Object child : source.getGroup().childTracks()) {
                if (!(child instanceof NoteTrack)) {
                    continue;
                }
                final NoteTrack sourceTrack = (NoteTrack) child;
                final Clip2 clip = sourceTrack.slotAt(source.sceneIndex()).getClip();
                if (clip == null) {
                    continue;
                }
                final NoteTrack track = createTrack(sourceTrack.trackType());
                track.setName(sourceTrack.name());
                track.setColor(sourceTrack.color());
                addNode(track);
                track.pasteClip(clip, scene, select, withAutomation, context);
            }
            scene++;
        }
        if (job != null) {
            job.done();
        }
    }

    /**
     * Pastes the arrangement clips of the tracks (and the tracks of the folders) between {@code start} and
     * {@code end} into new tracks of this folder at {@code position}, moved to begin at {@code at}.
     */
    public void pasteTimeRange(int position, double at, double length, List<TimelineNode> nodes, TimelineNode origin,
        double start, double end, boolean select, boolean withAutomation, InsertionContext context, BackgroundJob job) {
        int index = Math.min(position, mChildren.size());
        for (final TimelineNode node : nodes) {
            final List<NoteTrack> tracks = node instanceof FolderTrackSource
                ? ((FolderTrackSource) node).allTracks() : List.of((NoteTrack) node);
            for (final NoteTrack sourceTrack : tracks) {
                if (sourceTrack.isMaster() || sourceTrack.isReturn()) {
                    continue;
                }
                final NoteTrack track = createTrack(sourceTrack.trackType());
                track.setName(sourceTrack.name());
                track.setColor(sourceTrack.color());
                for (final Clip2 clip : sourceTrack.clipLanes().items()) {
                    if (clip.getEnd() > start && clip.getStart() < end && clip.getStart() - start < length) {
                        final Clip2 copy = clip.copy();
                        copy.setTime(BeatTimeUtil.round(clip.getStart() - start + at));
                        if (!withAutomation) {
                            copy.getAutomation().lanes().clear();
                        }
                        track.clipLanes().addClip(copy);
                    }
                }
                addTracks(List.of(track), index++, select, context);
            }
        }
        if (job != null) {
            job.done();
        }
    }
}
