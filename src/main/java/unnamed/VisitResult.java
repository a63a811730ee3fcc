package unnamed;

public enum VisitResult {
    CONTINUE,
    SKIP_SUBTREE,
    TERMINATE;

    /** A directory's entries are skipped: its subtree. */
    public static final VisitResult SKIP_DIRECTORY = SKIP_SUBTREE;
}
