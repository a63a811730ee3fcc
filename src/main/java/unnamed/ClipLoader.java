/*
 * Turns a clip resource into a loaded object, usually a MidiClipImporter. An object that already
 * is an importer is passed back, after being re-imported with this loader's file root and warp
 * flag when the resource's format is a RawClipFormat. Otherwise a ClipStream is taken from the
 * object, or opened on a streamable resource, then configured with the sample rate and the
 * resolved warp mode and wrapped by AudioClipSource before conversion. readClip hands back the
 * result only if it is a MidiClipImporter, and null otherwise. All settings are fixed at
 * construction and read again by every load.
 */
package unnamed;

import com.drarovan.base.serial.file.InvalidFileHeaderException;

import java.io.File;
import java.io.IOException;

public abstract class ClipLoader extends LoaderBase {

    public ClipLoader(Project2 project, boolean warpEnabled, double sampleRate, WarpMode2 forcedMode, ResultCallback callback) {
        super(callback);
        // With warping enabled the default root from FileRoots is used in place of the project's
        // file root; the chosen root is passed to re-imports of raw clips.
        this.file = warpEnabled ? FileRoots.getDefault() : project.getRoots().getFileRoot();
        this.warpEnabled = warpEnabled;
        this.sampleRate = sampleRate;
        this.forcedMode = forcedMode;
    }

    public ClipLoader(Project2 project, boolean warpEnabled, ResultCallback callback) {
        // Takes the sample rate from the project settings and leaves forcedMode null, so the warp
        // mode is resolved separately for each stream.
        this(project, warpEnabled, project.getSettings().getSampleRate(), null, callback);
    }

    @Override
    public boolean canLoad(com.drarovan.base.io.ResourceLocation resource) {
        return ClipFormats.isSupported(resource);
    }

    @Override
    public boolean accepts(Object obj) {
        // Every object is accepted; filtering by resource happens only in canLoad.
        return true;
    }

    @Override
    public Object loadClip(Object obj, com.drarovan.base.io.ResourceLocation resource,
            com.drarovan.flt.library.metadata.master.MasterMetadata metadata)
            throws InvalidFileHeaderException, IOException {
        if (obj instanceof MidiClipImporter importer) {
            Object format = resource.getFormat();
            if ((format instanceof RawClipFormat)) {
                importer.importWithSettings(resource.getFile(), this.file, this.warpEnabled);
            }
            return importer;
        } else {
            ClipStream stream = null;
            Object clipSource = obj;
            if (obj instanceof ClipStream) {
                stream = (ClipStream) obj;
            } else if (resource.isStreamable()) {
                stream = new ClipStream(resource);
            }
            if (stream != null) {
                WarpMode2 mode = resolveMode(stream);
                // The second argument tells the stream whether the resolved mode is WarpMode2.RAW.
                stream.configure(this.sampleRate, mode == WarpMode2.RAW);
                AudioClipSource audioSource = AudioClipSource.create(stream, mode, this.sampleRate);
                try {
                    return MidiClipImporter.fromClip(audioSource);
                } catch (RecordingException e) {
                    assert AssertUtil.check(false);
                    throw new IOException("Error loading clip", e);
                }
            }
            // With neither a stream object nor a streamable resource, the given object comes back
            // unchanged.
            return clipSource;
        }
    }

    public MidiClipImporter castClip(Object obj, com.drarovan.base.io.ResourceLocation resource,
            com.drarovan.flt.library.metadata.master.MasterMetadata metadata) {
        if ((obj instanceof MidiClipImporter)) {
            return (MidiClipImporter) obj;
        }
        return null;
    }

    @Override
    public Object readClip(Object obj, com.drarovan.base.io.ResourceLocation resource,
            com.drarovan.flt.library.metadata.master.MasterMetadata metadata){
        return castClip(obj, resource, metadata);
    }

    private WarpMode2 resolveMode(ClipStream stream) {
        // A mode given to the constructor always wins over the one derived from the stream's
        // format.
        if (this.forcedMode != null) {
            return this.forcedMode;
        }
        ClipFormat format = stream.getInfo().getFormat();
        return FileRoots.resolveRoot(format, false);
    }

    private final File file;
    private final boolean warpEnabled;
    private final double sampleRate;
    private final WarpMode2 forcedMode;

}
