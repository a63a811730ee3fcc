package unnamed;

public class RealPointSource extends SourcePoint {
    private double mValue;

    protected RealPointSource(double time, double value) {
        super(time);
        mValue = value;
    }

    public static RealPointSource create(double time, double value) {
        return new RealPointSource(time, value);
    }

    public double value() {
        return mValue;
    }

    public double getValue() {
        return mValue;
    }

    public void setValue(double value) {
        mValue = value;
    }

    private ValueRangeSource mRange;

    /** The value range of the curve the point was made for or added to, or null. */
    public ValueRangeSource getRange() {
        return mRange;
    }

    public void setRange(ValueRangeSource range) {
        mRange = range;
    }
}
