/*
 * A point at a time carrying a packed time signature, read back with the same largest denominator
 * of 16 that TimeSignatureAtom uses.
 */
package unnamed;

/** A point holding a time signature packed as by {@link TimeSignatureConverter}. */
public class TimeSignaturePointSource extends SourcePoint {
    private final int mValue;

    protected TimeSignaturePointSource(double time, int value) {
        super(time);
        mValue = value;
    }

    public static TimeSignaturePointSource create(double time, int value) {
        return new TimeSignaturePointSource(time, value);
    }

    /**
     * A value of 99 (6 * 16 + 3) unpacks to numerator 6 and denominator 4.
     */
    public int numerator() {
        return TimeSignatureConverter.numerator(mValue, TimeSignatureAtom.MAX_DENOMINATOR);
    }

    public int denominator() {
        return TimeSignatureConverter.denominator(mValue, TimeSignatureAtom.MAX_DENOMINATOR);
    }
}
