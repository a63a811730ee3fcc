package unnamed;

import com.drarovan.flt.document.file.ProjectDirectory;

import java.util.LinkedHashMap;
import java.util.Map;

/** A project: transport, the root folder of tracks (with scenes and markers), settings and metadata. */
public class Project2 {
    private final TransportSource mTransport = new TransportSource();
    private final FolderTrackSource mRootFolder = FolderTrackSource.create();
    private final ProjectSettings mSettings = new ProjectSettings();
    private final Map mMetadata = new LinkedHashMap<String, String>();

    protected Project2() {
        mRootFolder.setParentNode(this);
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
}
