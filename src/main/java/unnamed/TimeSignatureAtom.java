/*
 * A parameter whose time signature lives in one packed int, unpacked on each read by
 * TimeSignatureConverter against a largest denominator of 16.
 */
package unnamed;

/** A time signature parameter, its value packed by {@link TimeSignatureConverter} with denominators up to 16. */
public class TimeSignatureAtom extends ParameterAtom {
    public static final int MAX_DENOMINATOR = 16;

    /**
     * Starts at 4/4, packed as 4 * 16 + 4 - 1 = 67.
     */
    private int mValue = TimeSignatureConverter.toValue(4, 4, MAX_DENOMINATOR);

    public TimeSignatureAtom(String id) {
        super(id);
    }

    public int value() {
        return mValue;
    }

    /**
     * Stored unchecked; numerator() and denominator() read it back only if it was packed with
     * MAX_DENOMINATOR.
     */
    public void setValue(int value) {
        mValue = value;
    }

    public int numerator() {
        return TimeSignatureConverter.numerator(mValue, MAX_DENOMINATOR);
    }

    public int denominator() {
        return TimeSignatureConverter.denominator(mValue, MAX_DENOMINATOR);
    }

    @Override
    public InterpolationKind valueKind() {
        return TimeSignatureKind.INSTANCE;
    }

    public int getValue() {
        return mValue;
    }
}
