package unnamed;

/**
 * Range of a real valued parameter: minimum, maximum and default, the unit the value is held in (its kind)
 * and the unit it is shown in. Curves of such values interpolate linearly.
 */
public class ValueRangeSource implements InterpolationKind {
    private final double mMin;
    private final double mMax;
    private final double mDefault;
    private final ParameterUnit mUnitKind;
    private final ParameterUnit mValueUnit;

    protected ValueRangeSource(double min, double max, double defaultValue, ParameterUnit unitKind,
        ParameterUnit valueUnit) {
        mMin = min;
        mMax = max;
        mDefault = defaultValue;
        mUnitKind = unitKind;
        mValueUnit = valueUnit;
    }

    public static ValueRangeSource create(double min, double max, double defaultValue) {
        return new ValueRangeSource(min, max, defaultValue, ParameterUnit.NONE, ParameterUnit.NONE);
    }

    public static ValueRangeSource create(double min, double max, double defaultValue, ParameterUnit unitKind,
        ParameterUnit valueUnit) {
        return new ValueRangeSource(min, max, defaultValue, unitKind, valueUnit);
    }

    public double min() {
        return mMin;
    }

    public double max() {
        return mMax;
    }

    public double getMinimum() {
        return mMin;
    }

    public double getMaximum() {
        return mMax;
    }

    /** The width of the range: maximum minus minimum. */
    public double getSpan() {
        return mMax - mMin;
    }

    public double defaultValue() {
        return mDefault;
    }

    public ParameterUnit unitKind() {
        return mUnitKind;
    }

    public ParameterUnit valueUnit() {
        return mValueUnit;
    }

    /** The unit the values are held in, which the converters take to turn other units into it. */
    public ParameterUnit converter() {
        return mUnitKind;
    }
}
