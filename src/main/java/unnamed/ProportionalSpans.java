package unnamed;

/** Spans of a row: they shrink, down to nothing, when the row is short of room. */
public final class ProportionalSpans {
    private ProportionalSpans() {
    }

    public static LongRange create(final long start, final long end) {
        return new LongRange(start, end, true);
    }
}
