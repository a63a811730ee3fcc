package unnamed;

/** A path below the root of a walk, with '/' between its names. */
public class FilePath {
    private final String path;

    public FilePath(String path) {
        this.path = path;
    }

    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public String getPath() {
        return path;
    }

    public FilePath resolve(String name) {
        return new FilePath(path.isEmpty() ? name : path + "/" + name);
    }

    @Override
    public String toString() {
        return path;
    }
}
