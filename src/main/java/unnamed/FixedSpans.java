package unnamed;

/** Spans of a column: they keep their length even when the column is short of room. */
public final class FixedSpans {
    private FixedSpans() {
    }

    public static LongRange create(final long start, final long end) {
        return new LongRange(start, end, false);
    }
}
