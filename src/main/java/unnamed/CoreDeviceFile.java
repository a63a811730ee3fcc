package unnamed;

import java.io.File;

/** A device file that comes with the program (a .bwdevice of the content root), as a file loader loads it. */
public class CoreDeviceFile {
    private final File mFile;

    public CoreDeviceFile(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }
}
