package unnamed;

/** The result of searching a text: the indices of a NameIndex whose names match, or a matcher for names. */
public class SearchResult {
    private final NameIndex index;
    private final String query;
    private final IntList indices;
    private final MatchMode mode;

    private SearchResult(NameIndex index, String query, IntList indices, MatchMode mode) {
        this.index = index;
        this.query = query;
        this.indices = indices;
        this.mode = mode;
    }

    public static SearchResult create(NameIndex index, String query, IntList indices) {
        assert Invariants.check(index != null && indices != null);
        return new SearchResult(index, query, indices, MatchMode.CONTAINS);
    }

    public static SearchResult forText(MatchMode mode, String text) {
        return new SearchResult(null, text.toLowerCase(), null, mode);
    }

    /** Whether the name with the given index of the searched NameIndex matches. */
    public boolean matches(int nameIndex) {
        if (nameIndex < 0) {
            return false;
        }
        if (indices != null) {
            return indices.contains(nameIndex);
        }
        return index != null && matches(index.nameAt(nameIndex));
    }

    /** Whether a name matches the searched text. */
    public boolean matches(String name) {
        return StringMatcher.matches(query, name);
    }

    /** Whether a file's path matches. */
    public boolean accepts(String path) {
        return matches(path);
    }
}
