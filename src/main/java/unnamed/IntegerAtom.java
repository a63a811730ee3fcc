/*
 * A named integer parameter atom with a current value and a fixed min/max range. The range is
 * built once in the constructor, and setValue passes each new value through MathUtil.clamp with
 * the range's bounds.
 */
package unnamed;

public class IntegerAtom extends ParameterAtom {
    private final Range mRange;
    private int mValue;

    public IntegerAtom(String id, int min, int max, int value) {
        super(id);
        mRange = new Range(min, max);
        mValue = value;
    }

    public int value() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = MathUtil.clamp(value, mRange.min(), mRange.max());
    }

    public Range range() {
        return mRange;
    }

    /**
     * An immutable pair of bounds; only code in this package can construct one.
     */
    public static final class Range {
        private final int mMin;
        private final int mMax;

        Range(int min, int max) {
            mMin = min;
            mMax = max;
        }

        public int min() {
            return mMin;
        }

        public int max() {
            return mMax;
        }
    }
}
