package unnamed;

import java.io.File;

/** Tells the type of files that no extension names, or null. */
public interface FileLoaderProvider {
    FileLoader load(File file);
}
