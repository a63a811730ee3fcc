package unnamed;

/** The search filter by the items' category. */
public final class CategoryFilter extends SearchFilter {
    private static final CategoryFilter INSTANCE = new CategoryFilter();

    private CategoryFilter() {
        super("category");
    }

    public static CategoryFilter create() {
        return INSTANCE;
    }
}
