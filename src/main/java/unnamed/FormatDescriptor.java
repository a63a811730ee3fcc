package unnamed;

/** A file type that answers for the files of one location. */
public interface FormatDescriptor {
    /**
     * The loader for the files of the given location.
     */
    FileLoader forPath(String pathInfo);
}
