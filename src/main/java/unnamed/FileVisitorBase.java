package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * A visitor of a search index that finds the files under a path: for each directory it is told how far the
 * directory's files match ({@link #matchSegment}), skips directories that match none and collects the files of the
 * directories that match all.
 */
public abstract class FileVisitorBase implements IndexVisitor {
    private final Deque<FileMatchMode> modes = new ArrayDeque<>();
    private final List<String> matchingPaths = new ArrayList<>();
    private FileTreeReader reader;

    @Override
    public IndexVisitor begin(final FileTreeReader reader) {
        this.reader = reader;
        modes.clear();
        matchingPaths.clear();
        reset();
        // The files at the root are under no directory of a path.
        modes.push(FileMatchMode.MATCHES_SOME_FILES_IN_DIRECTORY);
        return this;
    }

    @Override
    public VisitResult enterDirectory() {
        final FileMatchMode parent = modes.peek();
        final FileMatchMode mode = parent == FileMatchMode.MATCHES_ALL_FILES_IN_DIRECTORY && !isRecursive()
                ? FileMatchMode.MATCHES_NO_FILES_IN_DIRECTORY : matchSegment(parent);
        if (mode == FileMatchMode.MATCHES_NO_FILES_IN_DIRECTORY) {
            return VisitResult.SKIP_DIRECTORY;
        }
        modes.push(mode);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult enterContainer() {
        return enterDirectory();
    }

    @Override
    public VisitResult visitFile() {
        if (modes.peek() == FileMatchMode.MATCHES_ALL_FILES_IN_DIRECTORY && acceptsFile(reader)) {
            final String directory = reader.getPath();
            matchingPaths.add(directory.isEmpty() ? reader.getBaseEntry().getName()
                    : directory + "/" + reader.getBaseEntry().getName());
        }
        return VisitResult.CONTINUE;
    }

    @Override
    public void exitDirectory() {
        modes.pop();
    }

    @Override
    public void exitContainer() {
        modes.pop();
    }

    @Override
    public void end() {
        close();
    }

    /** The paths (relative to the index's root, '/'-separated) of the files found by the last visit. */
    public List<String> getMatchingPaths() {
        return new ArrayList<>(matchingPaths);
    }

    /** Whether a file of a matching directory is found; all are, unless a visitor says otherwise. */
    protected boolean acceptsFile(final FileTreeReader reader) {
        return true;
    }

    public abstract void close();

    /** Whether the subdirectories of a directory whose files all match match too. */
    protected abstract boolean isRecursive();

    /** How far the files of the reader's current directory match, given how far its parent's do. */
    protected abstract FileMatchMode matchSegment(FileMatchMode soFar);

    protected abstract void reset();
}
