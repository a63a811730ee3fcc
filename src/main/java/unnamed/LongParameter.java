package unnamed;

/**
 * An integer parameter of a device made from code: an {@code i32}/{@code i64} property of its program, with the bounds
 * the property gives, if any.
 */
public class LongParameter extends DeviceParameter {
    private final boolean mHasMinimum;
    private final boolean mHasMaximum;

    public LongParameter(String key, long value, boolean hasMinimum, long minimum, boolean hasMaximum, long maximum) {
        super(key, key, hasMinimum ? minimum : Long.MIN_VALUE, hasMaximum ? maximum : Long.MAX_VALUE, value);
        mHasMinimum = hasMinimum;
        mHasMaximum = hasMaximum;
    }

    /** The parameter of an integer property of a compiled program. */
    public static LongParameter of(IntOption option) {
        return new LongParameter(option.getName(), option.getValue(), option.isMinEnabled(), option.getMin(),
            option.isMaxEnabled(), option.getMax());
    }

    @Override
    public Long getValue() {
        return Math.round(getCurrentValue());
    }

    public boolean hasMinimum() {
        return mHasMinimum;
    }

    public boolean hasMaximum() {
        return mHasMaximum;
    }

    @Override
    public LongParameter copy() {
        final LongParameter copy = new LongParameter(getKey(), Math.round(getDefaultValue()), mHasMinimum,
            Math.round(getMinimum()), mHasMaximum, Math.round(getMaximum()));
        copy.setValue(getValue());
        return copy;
    }

    @Override
    public ConstDeclaration toDeclaration() {
        return new ConstDeclaration(new AnyIntType(), getKey(), new IntegerConstant(getValue()));
    }
}
