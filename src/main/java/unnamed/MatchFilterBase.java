package unnamed;

/**
 * A filter of a search that tells whether the entry it stands at matches, and how far the files of a directory match.
 */
abstract class MatchFilterBase {

    protected MatchFilterBase() {
    }

    /** Forgets what the filter learnt about the entries it saw. */
    public abstract void reset();

    protected abstract void prepare();

    protected abstract boolean isMatched();

    protected abstract FileMatchMode resolveMode(FileMatchMode mode);

    /** Whether the current entry matches. */
    public boolean matches() {
        prepare();
        return isMatched();
    }

    /** How far the files of the current directory match, given how far its parent's files match. */
    public FileMatchMode getMatchMode(final FileMatchMode parentMode) {
        return resolveMode(parentMode);
    }
}
