package unnamed;

/** The path of a file relative to a {@link ContentRoot}, with forward slashes. */
public final class ContentPath {
    private final String mPath;

    private ContentPath(String path) {
        mPath = path;
    }

    public static ContentPath of(String path) {
        return new ContentPath(path.replace('\\', '/'));
    }

    public String getPath() {
        return mPath;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentPath && ((ContentPath) o).mPath.equals(mPath);
    }

    @Override
    public int hashCode() {
        return mPath.hashCode();
    }

    @Override
    public String toString() {
        return mPath;
    }
}
