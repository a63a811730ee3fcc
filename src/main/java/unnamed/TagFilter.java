package unnamed;

/** The search filter by the items' tags. */
public final class TagFilter extends SearchFilter {
    private static final TagFilter INSTANCE = new TagFilter();

    private TagFilter() {
        super("tags");
    }

    /**
     * Always the same shared filter; the class holds no state of its own.
     */
    public static TagFilter create() {
        return INSTANCE;
    }
}
