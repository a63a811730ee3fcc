package unnamed;

/** Finds the files at and below a path of a search index, leaving out those whose names start with a stop word. */
final class PathEntryVisitor extends PathSegmentMatcher {
    private final StopWordList stopWords;

    PathEntryVisitor(final String path, final FileTreeReader reader, final StopWordList stopWords) {
        super(path, reader);
        this.stopWords = stopWords;
    }

    @Override
    protected boolean isRecursive() {
        return true;
    }

    @Override
    protected boolean acceptsFile(final FileTreeReader reader) {
        return stopWords == null || !stopWords.startsWithStopWord(reader.getBaseEntry().getName());
    }
}
