/*
 * Holds a real-valued parameter atom within its ValueRangeSource. It starts at the range's
 * default, and setValue clamps the value to the range's min and max before storing it. Listeners
 * are told only when the stored value actually changes.
 */
package unnamed;

public class RealAtom extends ParameterAtom {
    private final ValueRangeSource mRange;
    private double mValue;

    public RealAtom(String id, ValueRangeSource range) {
        super(id);
        mRange = range;
        mValue = range.defaultValue();
    }

    public double value() {
        return mValue;
    }

    public void setValue(double value) {
        final double old = mValue;
        // The old value is compared with the clamped one, so a request that clamps to the current
        // value fires no event.
        mValue = MathUtil.clamp(value, mRange.min(), mRange.max());
        if (mValue != old) {
            fireValueChanged(mValue, old);
        }
    }

    public ValueRangeSource range() {
        return mRange;
    }

    public ValueRangeSource valueRange() {
        return mRange;
    }

    /**
     * The range object itself serves as the interpolation kind.
     */
    @Override
    public InterpolationKind valueKind() {
        return mRange;
    }
}
