package unnamed;

import com.drarovan.flt.document.file.ProjectDirectory;

import java.util.LinkedHashMap;
import java.util.Map;

/** A project: transport, the root folder of tracks (with scenes and markers), settings and metadata. */
public class Project2 {
    private final TransportSource mTransport = new TransportSource();
    private final FolderTrackSource mRootFolder = FolderTrackSource.create();
    private ProjectSettings mSettings = new ProjectSettings();
    private final Map mMetadata = new LinkedHashMap<String, String>();

    protected Project2() {
        mRootFolder.setParentNode(this);
        mTransport.getTempoAtom().setTrack(mRootFolder.masterTrack());
        mTransport.getSignatureAtom().setTrack(mRootFolder.masterTrack());
    }

    public static Project2 newProject() {
        return new Project2();
    }

    public TransportSource transport() {
        return mTransport;
    }

    public FolderTrackSource rootFolder() {
        return mRootFolder;
    }

    /** The root group of tracks: the root folder. */
    public FolderTrackSource getRootTrackGroup() {
        return mRootFolder;
    }

    public ProjectSettings getSettings() {
        return mSettings;
    }

    /** Texts about the project (title, artist, ...) by key. */
    public Map<String, String> metadata() {
        return mMetadata;
    }

    /** The folder the project keeps its files in, or null while it has none. */
    public ProjectDirectory projectDir() {
        return null;
    }

    /** Paths of files of the project are relative to its folder, or the content root without one. */
    public FileRoots fileRoots() {
        final ProjectDirectory dir = projectDir();
        return new FileRoots(dir != null ? dir.asFile() : FileRoots.rootDirectory());
    }

    /** Ends the adding of tracks by an import: every track gets a launcher slot for every scene. */
    public void finishImport() {
        final int sceneCount = mRootFolder.clipTracks().size();
        for (final NoteTrack track : mRootFolder.allTracks()) {
            if (sceneCount > 0) {
                track.slotAt(sceneCount - 1);
            }
        }
    }

    private final FileRegistry mFileRegistry = new FileRegistry();
    private final java.util.Set mSelection = new java.util.LinkedHashSet();
    private final java.util.List mExportedDevices = new java.util.ArrayList();
    private boolean mLoaded;
    private int mChangeCount;

    public TransportSource getTransport() {
        return mTransport;
    }

    public FolderTrackSource getRootFolder() {
        return mRootFolder;
    }

    public FileRegistry getFileRegistry() {
        return mFileRegistry;
    }

    /** Takes the settings of another project. */
    public void applySettings(ProjectSettings settings) {
        mSettings = settings;
    }

    public String getCreator() {
        final Object creator = mMetadata.get("creator");
        return creator != null ? (String) creator : "";
    }

    public void setCreator(String creator) {
        mMetadata.put("creator", creator);
    }

    /** Adds the project's texts to file metadata. */
    public void writeMetaData(Map out) {
        out.putAll(mMetadata);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    /** Selects the objects of the ids. */
    public void select(java.util.Set ids) {
        mSelection.clear();
        mSelection.addAll(ids);
    }

    public java.util.Set getSelectedIds() {
        return mSelection;
    }

    /** Keeps the devices to go with an export of the project's notes; runs {@code done} after. */
    public void exportDevices(java.util.List devices, Runnable done) {
        mExportedDevices.clear();
        mExportedDevices.addAll(devices);
        if (done != null) {
            done.run();
        }
    }

    public java.util.List getExportedDevices() {
        return mExportedDevices;
    }

    /** Brings derived state up to date: every track gets a launcher slot for every scene. */
    public void updateState() {
        finishImport();
    }

    public void notifyChanged() {
        mChangeCount++;
    }

    public int getChangeCount() {
        return mChangeCount;
    }

    public FileRoots getRoots() {
        return fileRoots();
    }

    private AudioSettings mAudioSettings = AudioSettings.DEFAULT;
    private final DebugOptions mDebugOptions = new DebugOptions();
    private final java.util.List mEngineListeners = new java.util.ArrayList();
    private boolean mRunning;

    /** The sample rate and block size the project's engine runs at. */
    public AudioSettings getAudioSettings() {
        return mAudioSettings;
    }

    /** Changes the engine's audio settings; the devices of the project hear it. */
    public void setAudioSettings(AudioSettings settings) {
        if (!settings.equals(mAudioSettings)) {
            mAudioSettings = settings;
            for (final Object listener : new java.util.ArrayList(mEngineListeners)) {
                ((EngineListener) listener).onContentChanged(this);
            }
        }
    }

    public DebugOptions getDebugOptions() {
        return mDebugOptions;
    }

    /** Whether the project's engine is running. */
    public boolean isRunning() {
        return mRunning;
    }

    public void setRunning(boolean running) {
        mRunning = running;
    }

    public void addEngineListener(EngineListener listener) {
        mEngineListeners.add(listener);
    }

    public void removeEngineListener(EngineListener listener) {
        mEngineListeners.remove(listener);
    }
}
