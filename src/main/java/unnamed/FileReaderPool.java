package unnamed;

import java.io.File;
import java.io.IOException;

/** Hands out readers of files, to keep the number of open files in bounds. */
public interface FileReaderPool {
    StreamDataReader acquire(File file) throws IOException;

    void release(File file);
}
