package unnamed;

/** A point of a note's expression curve. */
public class ExpressionPoint {
    private final SourcePoint mPoint;
    private final ValueRangeSource mRange;

    public ExpressionPoint(SourcePoint point, ValueRangeSource range) {
        mPoint = point;
        mRange = range;
    }

    public double getTime() {
        return mPoint.time();
    }

    /** The value in the expression's range (e.g. -1..1 for panning, semitones for transpose). */
    public double getValue() {
        return mPoint instanceof RealPointSource ? ((RealPointSource) mPoint).value() : mRange.defaultValue();
    }

    /** The value of an amplitude point as a gain, 0..1 over the expression's range. */
    public double getGainValue() {
        return (getValue() - mRange.min()) / (mRange.max() - mRange.min());
    }
}
