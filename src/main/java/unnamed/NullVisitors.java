/*
 * A single shared file visitor that matches nothing: it never recurses, rejects each file, and
 * keeps no state to close or reset.
 */
package unnamed;

/** The visitor of the search index that finds nothing: it skips every directory. */
public final class NullVisitors extends FileVisitorBase {
    private static final NullVisitors INSTANCE = new NullVisitors();

    public static NullVisitors instance() {
        return INSTANCE;
    }

    private NullVisitors() {
    }

    @Override
    public void close() {
    }

    @Override
    protected boolean isRecursive() {
        return false;
    }

    @Override
    protected FileMatchMode matchSegment(final FileMatchMode soFar) {
        // The result ignores soFar, so each segment gives the same answer.
        return FileMatchMode.MATCHES_NO_FILES_IN_DIRECTORY;
    }

    @Override
    protected boolean acceptsFile(final FileTreeReader reader) {
        return false;
    }

    @Override
    protected void reset() {
    }
}
