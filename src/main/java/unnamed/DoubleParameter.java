package unnamed;

/**
 * A floating point parameter of a device made from code: an {@code f32}/{@code f64} property of its program, with the
 * bounds the property gives, if any.
 */
public class DoubleParameter extends DeviceParameter {
    private final boolean mHasMinimum;
    private final boolean mHasMaximum;

    public DoubleParameter(String key, double value, boolean hasMinimum, double minimum, boolean hasMaximum,
            double maximum) {
        super(key, key, hasMinimum ? minimum : -Double.MAX_VALUE, hasMaximum ? maximum : Double.MAX_VALUE, value);
        mHasMinimum = hasMinimum;
        mHasMaximum = hasMaximum;
    }

    /**
     * The parameter of a float property of a compiled program (which holds its lower bound as the modulation and its
     * upper bound as the default value).
     */
    public static DoubleParameter of(FloatPropertyValue property) {
        return new DoubleParameter(property.getName(), property.getValue(), property.isEnabled(),
            property.getModulation(), property.isActive(), property.getDefaultValue());
    }

    @Override
    public Double getValue() {
        return getCurrentValue();
    }

    public boolean hasMinimum() {
        return mHasMinimum;
    }

    public boolean hasMaximum() {
        return mHasMaximum;
    }

    @Override
    public DoubleParameter copy() {
        final DoubleParameter copy = new DoubleParameter(getKey(), getDefaultValue(), mHasMinimum, getMinimum(),
            mHasMaximum, getMaximum());
        copy.setValue(getCurrentValue());
        return copy;
    }
}
