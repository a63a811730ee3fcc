package unnamed;

public enum VisitResult {
    CONTINUE,
    SKIP_SUBTREE,
    TERMINATE
}
