package unnamed;

import java.io.File;

/** Does something with a file that is there on disk. */
public interface FileHandler {
    void handle(File file);
}
