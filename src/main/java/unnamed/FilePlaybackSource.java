package unnamed;

import java.io.File;

/**
 * Playback from another file than the audio file: its conversion to WAV, or a sample extracted from a container.
 */
public class FilePlaybackSource implements PlaybackSource {
    private final File file;

    public FilePlaybackSource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public String toString() {
        return file.getPath();
    }
}
