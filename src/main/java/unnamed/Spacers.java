package unnamed;

/** The spans that stand between the components of a device. */
public final class Spacers {
    private Spacers() {
    }

    /** Empty room that takes what room the row has left, and gives it up when the row is short of room. */
    public static LongRange gap() {
        return ProportionalSpans.create(0L, Long.MAX_VALUE);
    }
}
