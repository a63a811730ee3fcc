package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A scene: a row of launcher slots across all tracks, with a name and colour. */
public class ClipTrack implements ClipItem, CollectionConsumer {
    private final int mSceneIndex;
    private String mName = "";
    private ObjectValue mColor = ObjectValue.DEFAULT;

    ClipTrack(int sceneIndex) {
        mSceneIndex = sceneIndex;
    }

    public String name() {
        return mName;
    }

    public void setName(String name) {
        final String old = mName;
        mName = name;
        if (!java.util.Objects.equals(old, name)) {
            mNameListeners.fireValueChanged(this, name, old);
        }
    }

    private final ObservableValueBase mNameListeners = new ObservableValueBase();
    private SceneSlot mSlot;

    /** Listeners hear each change of the name as a {@link ValueChangedEvent}. */
    public void addNameListener(Listener listener) {
        mNameListeners.addListener(listener);
    }

    public void removeNameListener(Listener listener) {
        mNameListeners.removeListener(listener);
    }

    /** The scene as a controller's scene sees it. */
    public SceneSlot slot() {
        if (mSlot == null) {
            mSlot = new SceneSlot(this);
        }
        return mSlot;
    }

    public ObjectValue color() {
        return mColor;
    }

    public void setColor(ObjectValue color) {
        mColor = color;
    }

    public int sceneIndex() {
        return mSceneIndex;
    }

    public int slotIndex() {
        return mSceneIndex;
    }

    private FolderTrackSource mGroup;

    ClipTrack(int sceneIndex, FolderTrackSource group) {
        this(sceneIndex);
        mGroup = group;
    }

    /** The folder whose scene this is. */
    public FolderTrackSource getGroup() {
        return mGroup;
    }

    public Project2 getProject() {
        return mGroup != null ? mGroup.getProject() : null;
    }

    public String getDisplayName() {
        return mName;
    }

    public void setDisplayName(String name) {
        setName(name);
    }

    /** The launcher clips of the scene, track by track. */
    public List<Clip2> getClips() {
        final List<Clip2> clips = new ArrayList<>();
        collectClips(clips);
        return clips;
    }

    public void collectClips(List<Clip2> out) {
        if (mGroup == null) {
            return;
        }
        for (final NoteTrack track : mGroup.allTracks()) {
            final Clip2 clip = track.slotAt(mSceneIndex).getClip();
            if (clip != null) {
                out.add(clip);
            }
        }
    }

    /** The length in beats of the longest clip of the scene. */
    @Override
    public double getLength() {
        double length = 0.0;
        for (final Clip2 clip : getClips()) {
            length = Math.max(length, clip.getLength());
        }
        return length;
    }

    /** Puts the clips into the scene's slots of the folder's tracks, one per track in order. */
    @Override
    public void accept(Collection collection) {
        final List<NoteTrack> tracks = mGroup.allTracks();
        int index = 0;
        for (final Object clip : collection) {
            if (index >= tracks.size()) {
                break;
            }
            tracks.get(index++).slotAt(mSceneIndex).setClip((ClipSource) clip);
        }
    }
}
