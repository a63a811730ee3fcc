package unnamed;

/** Converts times in beats to the grid of a time signature. */
public class TimeConverter {
    private final int mNumerator;
    private final int mDenominator;

    public TimeConverter(int numerator, int denominator) {
        mNumerator = numerator;
        mDenominator = denominator;
    }

    /** The length of one unit of the grid in beats (quarter notes). */
    public double unitLength(GridUnit unit) {
        return unit == GridUnit.MEASURE ? mNumerator * 4.0 / mDenominator : 1.0;
    }

    /** The time moved up to the next line of the grid (times on a line stay), so nothing before it is cut. */
    public double snapTo(double beats, GridUnit unit) {
        final double length = unitLength(unit);
        final double units = Math.ceil(BeatTimeUtil.round(beats / length));
        return BeatTimeUtil.round(units * length);
    }
}
