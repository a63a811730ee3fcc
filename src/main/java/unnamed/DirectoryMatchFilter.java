/*
 * Match filter that tests the file manager's next index against the matcher, and always resolves
 * to the some-files-in-directory mode whatever mode it is given.
 */
package unnamed;

class DirectoryMatchFilter extends MatchFilterBase {
    private final IndexMatcher matcher;
    private final FileManager index;

    public DirectoryMatchFilter(IndexMatcher matcher, FileManager index) {
        this.matcher = matcher;
        this.index = index;
    }

    @Override
    public void reset() {
    }

    @Override
    protected boolean isMatched() {
        // The index is fetched from the file manager anew on every check.
        int index = this.index.nextIndex();
        return this.matcher.matches(index);
    }

    @Override
    protected FileMatchMode resolveMode(FileMatchMode mode) {
        return FileMatchMode.MATCHES_SOME_FILES_IN_DIRECTORY;
    }

    @Override
    protected void prepare() {
    }
}
