package unnamed;

import java.io.File;

/** A file a scan could not read, with the reason. */
public class ScanFailure {
    private final File file;
    private final String message;

    public ScanFailure(File file, String message) {
        this.file = file;
        this.message = message;
    }

    public Object getFile() {
        return file;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return file + ": " + message;
    }
}
