package unnamed;

import java.io.File;

/** The executable file of the audio engine. */
public final class EngineExecutable {
    private final File file;

    public EngineExecutable(final File file) {
        this.file = file;
    }

    public File getFile() {
        return this.file;
    }
}
