package unnamed;

/** The search filter by the items' location. */
public final class LocationFilter extends SearchFilter {
    private static final LocationFilter INSTANCE = new LocationFilter();

    private LocationFilter() {
        super("location");
    }

    public static LocationFilter create() {
        return INSTANCE;
    }
}
