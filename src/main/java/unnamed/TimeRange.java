package unnamed;

/** A range of time from a start to an end. */
public final class TimeRange {
    private final double mStart;
    private final double mEnd;

    public TimeRange(double start, double end) {
        mStart = start;
        mEnd = end;
    }

    public double time() {
        return mStart;
    }

    public double end() {
        return mEnd;
    }

    public double getStart() {
        return mStart;
    }

    public double getEnd() {
        return mEnd;
    }
}
