package unnamed;

/** The search filter by the items' creator. */
public final class CreatorFilter extends SearchFilter {
    private static final CreatorFilter INSTANCE = new CreatorFilter();

    private CreatorFilter() {
        super("creator");
    }

    public static CreatorFilter create() {
        return INSTANCE;
    }
}
