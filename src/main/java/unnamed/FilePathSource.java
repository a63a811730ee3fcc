package unnamed;

import java.io.File;

/** Where a file is: a path relative to the project's file roots, or else an absolute path. */
public class FilePathSource {
    private final String mRelativePath;
    private final String mPath;

    public FilePathSource(String relativePath, String path) {
        mRelativePath = relativePath;
        mPath = path;
    }

    public static FilePathSource of(File file) {
        return new FilePathSource(null, file.getAbsolutePath());
    }

    public String relativePath() {
        return mRelativePath;
    }

    public FilePathSource absolutePath() {
        return this;
    }

    public String path() {
        return mPath;
    }
}
