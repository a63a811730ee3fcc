package unnamed;

import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.CollectionConsumer;

import java.util.List;

/**
 * A scene of the project ({@link ClipTrack}: one row of launcher slots across the tracks) as a controller's scene
 * sees it: its name and colour, the clips of its row, and moving, copying and deleting the row. Launcher clips are
 * played by the audio engine, which this program has no transport of: a scene of it never plays, is never queued
 * and never records, and launching it starts nothing.
 */
public class SceneSlot implements CollectionConsumer {
    private final ClipTrack mScene;
    /**
     * Fired by changed(); both the clip listeners and the has-content listeners share it.
     */
    private final ObservableValueBase mContentListeners = new ObservableValueBase();
    /**
     * Never fired here, since playing, queued and recording never change.
     */
    private final ObservableValueBase mStateListeners = new ObservableValueBase();
    /**
     * Stays false, because this class never sets it.
     */
    private final SettableBooleanValue mQueued = new SettableBooleanValue(false);
    private final StringValueTarget mName;
    private final ObservableValue mClips;
    /**
     * Set by startIndicating and stopIndicating; nothing else reads or writes it.
     */
    private boolean mIndicated;

    SceneSlot(ClipTrack scene) {
        mScene = scene;
        mName = new StringValueTarget() {
            @Override
            public Object getValue() {
                return mScene.name();
            }

            @Override
            public void setValue(String value) {
                // A rename also tells the clip listeners and the project, through changed().
                mScene.setName(value);
                changed();
            }

            @Override
            public void addListener(Listener listener) {
                mScene.addNameListener(listener);
            }

            @Override
            public void removeListener(Listener listener) {
                mScene.removeNameListener(listener);
            }
        };
        mClips = new ObservableValue() {
            @Override
            public Object getValue() {
                return getClipList();
            }

            @Override
            public void addListener(Listener listener) {
                mContentListeners.addListener(listener);
            }

            @Override
            public void removeListener(Listener listener) {
                mContentListeners.removeListener(listener);
            }
        };
    }

    /** Whether a controller shows the scene as the one it works on. */
    public boolean isIndicated() {
        return mIndicated;
    }

    @Override
    public StringValueTarget getNameSource() {
        return mName;
    }

    @Override
    public String getName() {
        return mScene.name();
    }

    @Override
    public String getDisplayName() {
        // An empty name shows the one-based position, e.g. index 0 gives "Scene 1".
        return mScene.name().isEmpty() ? "Scene " + (getIndex() + 1) : mScene.name();
    }

    @Override
    public ObjectValue getColor() {
        return mScene.color();
    }

    @Override
    public ObjectValue getColorSource() {
        return mScene.color();
    }

    @Override
    public int getColorIndex() {
        // -1 means no palette index; the colour comes from getColor.
        return -1;
    }

    @Override
    public boolean hasCustomColor() {
        // An identity comparison: only the DEFAULT instance itself counts as no custom colour.
        return mScene.color() != ObjectValue.DEFAULT;
    }

    @Override
    public BooleanTarget getQueuedSource() {
        return mQueued;
    }

    @Override
    public ObservableValue getClips() {
        return mClips;
    }

    @Override
    public List getClipList() {
        return mScene.getClips();
    }

    @Override
    public ObservableValue getClipCountSource() {
        // This is the same observable as getClips: its value is the list, not a number.
        return mClips;
    }

    @Override
    public boolean hasContent() {
        return !mScene.getClips().isEmpty();
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPlaybackQueued() {
        return false;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    /** Takes the clips of the other scene's row; the other row is left empty. */
    @Override
    public void moveFrom(ClipSlot3 other) {
        // The other slot must be a SceneSlot; any other type throws ClassCastException.
        final SceneSlot from = (SceneSlot) other;
        // On the same row, the loop would set each clip and then clear it, emptying the row.
        if (from.getIndex() == getIndex()) {
            return;
        }
        for (final NoteTrack track : mScene.getGroup().allTracks()) {
            // The clip is copied across before the source slot is cleared.
            track.slotAt(getIndex()).setClip(track.slotAt(from.getIndex()).getClip());
            track.slotAt(from.getIndex()).setClip(null);
        }
        // Both rows changed, so the listeners of both are told.
        from.changed();
        changed();
    }

    @Override
    public void addNameListener(Listener2 listener) {
        mScene.addNameListener(listener);
    }

    @Override
    public void removeNameListener(Listener2 listener) {
        mScene.removeNameListener(listener);
    }

    @Override
    public void addIsPlayingListener(Listener2 listener) {
        mStateListeners.addListener(listener);
    }

    @Override
    public void removeIsPlayingListener(Listener2 listener) {
        mStateListeners.removeListener(listener);
    }

    @Override
    public void addQueuedListener(Listener2 listener) {
        mQueued.addListener(listener);
    }

    @Override
    public void removeQueuedListener(Listener2 listener) {
        mQueued.removeListener(listener);
    }

    @Override
    public void addPlaybackQueuedListener(Listener2 listener) {
        mStateListeners.addListener(listener);
    }

    @Override
    public void removePlaybackQueuedListener(Listener2 listener) {
        mStateListeners.removeListener(listener);
    }

    @Override
    public void addHasContentListener(Listener2 listener) {
        mContentListeners.addListener(listener);
    }

    @Override
    public void removeHasContentListener(Listener2 listener) {
        mContentListeners.removeListener(listener);
    }

    @Override
    public void addRecordingListener(Listener2 listener) {
        mStateListeners.addListener(listener);
    }

    @Override
    public void removeRecordingListener(Listener2 listener) {
        mStateListeners.removeListener(listener);
    }

    /** The project (as a document, or as itself), the scene, or this slot, as the type asks. */
    @Override
    public Object getAdapter(Class type) {
        final Project2 project = mScene.getProject();
        // Checked in this order, and the first match wins; null if no type matches.
        return type.isInstance(project) ? project : type.isInstance(mScene) ? mScene : type.isInstance(this) ? this
            : null;
    }

    /** A scene's slot spans the tracks of the root group. */
    @Override
    public ChannelDocument getChannel() {
        return mScene.getGroup().channel();
    }

    @Override
    public int getIndex() {
        return mScene.sceneIndex();
    }

    @Override
    public boolean isFree() {
        return !hasContent();
    }

    /**
     * Does nothing, because there is no transport to launch on.
     */
    @Override
    public void launch(boolean quantized) {
    }

    /** Puts copies of the clips of the other scene's row into this row. */
    @Override
    public void copyFrom(ClipSlot3 other) {
        // The other slot must be a SceneSlot. On the same row, each clip is replaced by its copy.
        final SceneSlot from = (SceneSlot) other;
        for (final NoteTrack track : mScene.getGroup().allTracks()) {
            final Clip2 clip = track.slotAt(from.getIndex()).getClip();
            // An empty source slot clears the matching slot in this row.
            track.slotAt(getIndex()).setClip(clip != null ? clip.copy() : null);
        }
        changed();
    }

    @Override
    public void moveTo(ClipSlot3 other) {
        ((SceneSlot) other).moveFrom(this);
    }

    /** Removes the scene: the scenes after it move up by one, with their rows. */
    @Override
    public void delete() {
        // E.g. with 4 scenes, deleting index 1 shifts rows 2 and 3 to 1 and 2, clears the clips of
        // row 3, and leaves 3 scenes.
        final FolderTrackSource group = mScene.getGroup();
        final int count = group.getSceneCount();
        for (int i = getIndex(); i + 1 < count; i++) {
            group.sceneAt(i).setName(group.sceneAt(i + 1).name());
            group.sceneAt(i).setColor(group.sceneAt(i + 1).color());
            for (final NoteTrack track : group.allTracks()) {
                track.slotAt(i).setClip(track.slotAt(i + 1).getClip());
            }
        }
        // Only the clips of the last row are cleared here, before the count drops by one.
        for (final NoteTrack track : group.allTracks()) {
            track.slotAt(count - 1).setClip(null);
        }
        group.setSceneCount(count - 1);
        // This slot's index now holds the content of the scene that followed it.
        changed();
    }

    @Override
    public void startIndicating() {
        mIndicated = true;
    }

    @Override
    public void stopIndicating() {
        mIndicated = false;
    }

    /** Tells the listeners of the row's clips, and the project, that the scene changed. */
    private void changed() {
        mContentListeners.fireChanged(this);
        final Project2 project = mScene.getProject();
        // With no project, only the listeners are told.
        if (project != null) {
            project.notifyChanged();
        }
    }
}
