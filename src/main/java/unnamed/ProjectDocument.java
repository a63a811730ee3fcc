package unnamed;

import com.drarovan.base.io.FileUtils;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;
import com.drarovan.flt.document.file.ProjectDirectory;
import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.DeviceContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * A project kept in a folder on disk (see {@link Project2}), and the open document the program's parts work on: its
 * root folder is the document's root group, each change of its values is fired as the document's change event, and
 * its tracks are rendered and encoded by an audio export.
 */
public class ProjectDocument extends Project2 implements Document {
    private final ProjectDirectory mDirectory;
    /** The root of the project in the object model: what {@link ChangeEvent#of} finds the project's changes by. */
    private final DeviceContext mModel = new DeviceContext() {
    };
    private final ChangeEvent mChangeEvent = ChangeEvent.forRoot(mModel);
    private final Map<String, DocumentConnection> mConnections = new HashMap<>();
    private final DeviceParameter mCueVolume = new DeviceParameter("cue_volume", "Cue Volume", -144.0, 6.0, 0.0);
    private final DeviceParameter mCueMix = new DeviceParameter("cue_mix", "Cue Mix", 0.0, 1.0, 0.0);
    private final TrackFlag mHasSoloedTracks = new TrackFlag(track -> track.mixer().solo().value());
    private final TrackFlag mHasMutedTracks = new TrackFlag(track -> track.mixer().mute().value());
    private final TrackFlag mHasArmedTracks = new TrackFlag(track -> track.arm().value());
    private final List<EncodeTask> mExportTasks = new ArrayList<>();
    private final ProjectScenes mScenes = new ProjectScenes(this);
    private int mChangeDepth;
    private int mTransactionDepth;
    private boolean mChangedInTransaction;
    private final SlotClipboard mClipboard = new SlotClipboard();

    protected ProjectDocument(ProjectDirectory directory) {
        mDirectory = directory;
        mCueVolume.setDocument(this);
        mCueMix.setDocument(this);
    }

    /** A new project in the folder, which becomes the folder of the open project. */
    public static ProjectDocument create(ProjectDirectory directory) {
        FileRoots.setProjectDir(directory.asFile());
        return new ProjectDocument(directory);
    }

    @Override
    public ProjectDirectory projectDir() {
        return mDirectory;
    }

    /** Fires the document's change event around the change, and tells the flags of the tracks. */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
        if (mTransactionDepth > 0) {
            mChangedInTransaction = true;
            return;
        }
        if (mChangeDepth > 0) {
            return;
        }
        mChangeDepth++;
        try {
            mChangeEvent.fireEnter();
            mHasSoloedTracks.update();
            mHasMutedTracks.update();
            mHasArmedTracks.update();
        } finally {
            mChangeDepth--;
            mChangeEvent.fireExit();
        }
    }

    /** The changes until the matching {@link #endTransaction} are told as one change at its end. */
    @Override
    public void beginTransaction(String name, boolean merge) {
        mTransactionDepth++;
    }

    @Override
    public void endTransaction(boolean merge) {
        assert Assertions.check(mTransactionDepth > 0);
        if (--mTransactionDepth == 0 && mChangedInTransaction) {
            mChangedInTransaction = false;
            notifyChanged();
        }
    }

    /** The project's editor: its clipboard works on launcher slots. */
    @Override
    public DocumentEditor getEditor() {
        return () -> mClipboard;
    }

    /** The program keeps a project open (and changing) as long as it holds it. */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isDisposed() {
        return false;
    }

    @Override
    public boolean isFrozen() {
        return false;
    }

    @Override
    public ChangeEvent getChangeEvent() {
        return mChangeEvent;
    }

    @Override
    public Object getModel() {
        return mModel;
    }

    /** The connection of the controller of the key and index, kept with its settings while the project is open. */
    @Override
    public DocumentConnection connectController(String key, UUID id, int index, Map<String, String> connectionSettings,
        boolean active) {
        final DocumentConnection connection = mConnections.computeIfAbsent(key + "#" + index,
            k -> new DocumentConnection(key, index));
        connection.setState(false);
        return connection;
    }

    /** The note source of a controller's note input, which plays its notes into the tracks that have it. */
    @Override
    public NoteSource createNoteSource(final int engineNoteInputId) {
        return new NoteInputSource();
    }

    @Override
    public GroupTrackDocument getGroupTrackDocument() {
        return rootFolder().channel();
    }

    /**
     * What the user selected in the project (a track, a scene ...); selecting is a change of the document, so what
     * follows the selection (a controller's cursor track) hears of it by the document's change event.
     */
    @Override
    public DocumentSelection getSelection() {
        return mSelection;
    }

    private final List<Object> mSelectedItems = new ArrayList<>();
    private final DocumentSelection mSelection = new DocumentSelection() {
        private final ItemSelectionModel mModel = new ItemSelectionModel() {
            @Override
            public void select(Object item) {
                mChangeEvent.fireEnter();
                try {
                    mSelectedItems.clear();
                    if (item != null) {
                        mSelectedItems.add(item);
                    }
                } finally {
                    mChangeEvent.fireExit();
                }
            }

            @Override
            public java.util.Collection getSelectedItems() {
                return java.util.Collections.unmodifiableList(mSelectedItems);
            }
        };

        @Override
        public ItemSelectionModel getSelectionModel() {
            return mModel;
        }

        /** The project keeps no window of its own to scroll to the object. */
        @Override
        public void reveal(Object object) {
        }
    };

    /** The project's scenes, as a controller's scene bank scrolls through them. */
    @Override
    public SceneHost getSceneHost() {
        return () -> mScenes;
    }

    /** The root group, which adds the project's scenes. */
    @Override
    public GroupTrackDocument scenes() {
        return rootFolder().channel();
    }

    /** Adds a scene; the program plays no launcher clips of its own, so the scene starts empty. */
    @Override
    public void createSceneFromPlayingLauncherClips() {
        rootFolder().channel().createScene(List.of(), null);
    }

    @Override
    public DeviceParameter getCueVolumeAtom() {
        return mCueVolume;
    }

    @Override
    public DeviceParameter getCueMixAtom() {
        return mCueMix;
    }

    @Override
    public BooleanTarget getHasSoloedTracks() {
        return mHasSoloedTracks;
    }

    @Override
    public BooleanTarget getHasMutedTracks() {
        return mHasMutedTracks;
    }

    @Override
    public BooleanTarget getHasArmedTracks() {
        return mHasArmedTracks;
    }

    /**
     * Renders each track (its channel) over the range into a WAV file below the cache folder (the engine's
     * rendering sub task), then encodes that file to the file of the same index in each format switched on.
     */
    @Override
    public void exportAudio(List tracks, String[] paths, boolean wav, boolean flac, BitDepth flacBitDepth, boolean opus,
        OpusQuality opusQuality, boolean mp3, Mp3Quality mp3Quality, boolean vorbis, VorbisQuality vorbisQuality,
        double start, double end, FaderTap faderTap, SampleFormat sampleFormat, boolean dither, boolean normalize,
        int renderMode) {
        final List<AudioFormat> formats = new ArrayList<>();
        if (wav) {
            formats.add(sampleFormat == SampleFormat.FLOAT32 ? AudioFormat.WavF32
                : sampleFormat == SampleFormat.INT16 ? AudioFormat.Wav16 : AudioFormat.Wav24);
        }
        if (flac) {
            formats.add(flacBitDepth == BitDepth.BIT16 ? AudioFormat.Flac16 : AudioFormat.Flac24);
        }
        if (opus) {
            formats.add(opusQuality.getFormat());
        }
        if (mp3) {
            formats.add(mp3Quality.getFormat());
        }
        if (vorbis) {
            formats.add(vorbisQuality.getFormat());
        }
        mExportTasks.clear();
        if (formats.isEmpty()) {
            return;
        }
        final File renderDir = new File(AppContext.get().getCacheDir(), "Rendering/" + UUID.randomUUID());
        renderDir.mkdirs();
        for (int i = 0; i < tracks.size(); i++) {
            final File target = new File(paths[i]);
            final File rendered = new File(renderDir, i + ".wav");
            final RenderingSubTask task = AudioRenderingSubTask.INSTANCE.createState();
            AudioRenderingSubTask.INSTANCE.setValue(task, 4080, rendered.getPath());
            AudioRenderingSubTask.INSTANCE.setValue(task, 4084, renderMode);
            OfflineRenderer.render(task, ((TrackChannel) tracks.get(i)).track(), start, end, transport().getTempo(),
                faderTap == FaderTap.PRE_FADER, normalize);
            if (task.writeError != null) {
                AppContext.get().showError(this, "Could not render " + target + ": " + task.writeError);
                continue;
            }
            mExportTasks.add(new EncodeTask(AppThread.getTaskHost(), rendered, FileUtils.getNameWithoutExtension(target),
                target.getAbsoluteFile().getParentFile(), formats, false, -1, new EncodeSettings(0, dither)) {
                @Override
                protected void onFinished() {
                    // the rendered file was only the encoder's input
                    rendered.delete();
                    rendered.getParentFile().delete();
                    super.onFinished();
                }
            });
        }
    }

    /**
     * Exports the mix (the master track) of the whole arrangement into the file, in the format its extension names
     * (wav, flac, mp3, ogg, opus); false for another extension.
     */
    public boolean exportMix(File file) {
        final String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1);
        final List<String> formats = List.of("wav", "flac", "opus", "mp3", "ogg");
        if (!formats.contains(extension)) {
            return false;
        }
        final GroupTrackDocument root = getRootGroup();
        exportAudio(List.of(root.getMasterTrack()), new String[] {file.getPath()}, extension.equals("wav"),
            extension.equals("flac"), BitDepth.BIT24, extension.equals("opus"), OpusQuality.HIGH,
            extension.equals("mp3"), Mp3Quality.HIGH, extension.equals("ogg"), VorbisQuality.HIGH, 0.0,
            root.getTimeline().getEnd(), FaderTap.POST_FADER, SampleFormat.INT24, true, false, 0);
        return true;
    }

    /** The encoding tasks of the last audio export, one per track rendered. */
    public List<EncodeTask> getExportTasks() {
        return mExportTasks;
    }

    /** Whether one of the project's tracks has its flag set; setting it off clears the flag of all tracks. */
    private final class TrackFlag extends SettableBooleanValue {
        private final Predicate<NoteTrack> mFlag;

        TrackFlag(Predicate<NoteTrack> flag) {
            super(false);
            mFlag = flag;
        }

        void update() {
            super.setBoolValue(rootFolder().allTracks().stream().anyMatch(mFlag));
        }

        @Override
        public void setBoolValue(boolean value) {
            if (!value) {
                if (this == mHasSoloedTracks) {
                    rootFolder().channel().unsoloAll();
                } else if (this == mHasMutedTracks) {
                    rootFolder().channel().unmuteAll();
                } else {
                    rootFolder().channel().unarmAll();
                }
            }
            update();
        }
    }
}
