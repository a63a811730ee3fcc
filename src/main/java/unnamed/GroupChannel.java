package unnamed;

import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of tracks ({@link FolderTrackSource}) as a group of the document's mixer: its tracks and folders, then its
 * return (effect) tracks; its own channel is the folder's master track. The root folder of a project is the
 * document's root group, whose master track is the project's master.
 */
public class GroupChannel extends TrackChannel implements GroupTrackDocument {
    private final FolderTrackSource mFolder;

    GroupChannel(FolderTrackSource folder) {
        super(folder);
        mFolder = folder;
    }

    @Override
    public List<ChannelDocument> getRootTracks() {
        final List<ChannelDocument> tracks = new ArrayList<>();
        for (final TimelineNode child : mFolder.childTracks()) {
            tracks.add(child instanceof FolderTrackSource ? ((FolderTrackSource) child).channel()
                : ((NoteTrack) child).channel());
        }
        for (final NoteTrack track : mFolder.noteTracks()) {
            tracks.add(track.channel());
        }
        return tracks;
    }

    /** Adds a scene (a row of launcher slots) to the project; a null name makes one up from its number. */
    @Override
    public void createScene(List<ChannelDocument> tracks, String name) {
        addSlot(mFolder.getSceneCount(), name);
    }

    /** Adds a scene at the index: the scenes from there on move down by one, with their tracks' slots. */
    @Override
    public void addSlot(int index, String name) {
        final FolderTrackSource root = rootFolder();
        final int count = root.getSceneCount();
        root.setSceneCount(count + 1);
        for (int i = count; i > index; i--) {
            root.sceneAt(i).setName(root.sceneAt(i - 1).name());
            root.sceneAt(i).setColor(root.sceneAt(i - 1).color());
            for (final NoteTrack track : root.allTracks()) {
                track.slotAt(i).setClip(track.slotAt(i - 1).getClip());
            }
        }
        root.sceneAt(index).setName(name != null ? name : "Scene " + (index + 1));
        root.sceneAt(index).setColor(ObjectValue.DEFAULT);
        for (final NoteTrack track : root.allTracks()) {
            track.slotAt(index).setClip(null);
        }
        final Project2 project = mFolder.getProject();
        if (project != null) {
            project.updateState();
            project.notifyChanged();
        }
    }

    @Override
    public void unsoloAll() {
        for (final NoteTrack track : mFolder.allTracks()) {
            track.mixer().solo().setValue(false);
        }
    }

    @Override
    public void unmuteAll() {
        for (final NoteTrack track : mFolder.allTracks()) {
            track.mixer().mute().setValue(false);
        }
    }

    @Override
    public void unarmAll() {
        for (final NoteTrack track : mFolder.allTracks()) {
            track.arm().setValue(false);
        }
    }

    @Override
    public ChannelDocument getMasterTrack() {
        return mFolder.masterTrack().channel();
    }

    /** The arrangement of the folder's tracks: from the start to the end of their last clip. */
    @Override
    public Timeline getTimeline() {
        double end = 0.0;
        for (final NoteTrack track : mFolder.allTracks()) {
            for (final Clip2 clip : track.clipLanes().items()) {
                end = Math.max(end, clip.getEnd());
            }
        }
        final Timeline timeline = new Timeline();
        timeline.setRange(0.0, end);
        return timeline;
    }

    /** A folder shows in the launcher as one track: the slots of its master track. */
    @Override
    public TrackGroupDisplaySettings trackGroupDisplaySettings() {
        return new TrackGroupDisplaySettings() {
            private final SettableBooleanValue mShown = new SettableBooleanValue(true);

            @Override
            public boolean treatsAsTrack() {
                return true;
            }

            @Override
            public BooleanTarget masterTrackContentShown() {
                return mShown;
            }

            @Override
            public void addListener(Listener2 listener) {
            }

            @Override
            public void removeListener(Listener2 listener) {
            }
        };
    }

    @Override
    public boolean isGroupTrack() {
        return false;
    }

    private FolderTrackSource rootFolder() {
        final Project2 project = mFolder.getProject();
        return project != null ? project.rootFolder() : mFolder;
    }
}
