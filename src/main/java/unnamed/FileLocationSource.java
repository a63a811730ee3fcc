package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A folder that files of a project are kept in, and the files there. */
public class FileLocationSource {
    private String mPath;
    private final List<FileEntry> mFiles = new ArrayList<>();

    public FileLocationSource(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public List<FileEntry> getFiles() {
        return mFiles;
    }
}
