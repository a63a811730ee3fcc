package unnamed;

/** The criteria of library queries. */
public final class Criteria {
    private static final Criterion ALL = item -> true;

    private Criteria() {
    }

    /** Matches every item. */
    public static Criterion all() {
        return ALL;
    }
}
