package unnamed;

/** How a search text is matched against a name. */
public enum MatchMode {
    CONTAINS
}
