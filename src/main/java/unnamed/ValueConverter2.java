package unnamed;

/**
 * Converts a parameter value from the unit it is held in (its kind) into another unit. Levels are held
 * in decibels and pitches in semitones; the plain unit of a level is its linear gain.
 */
public final class ValueConverter2 {
    private ValueConverter2() {
    }

    public static double convert(double value, ParameterUnit kind, ParameterUnit target) {
        if (target == null || target == kind) {
            return value;
        }
        switch (kind) {
            case DECIBEL:
                if (target == ParameterUnit.NONE) {
                    return Math.pow(10.0, value / 20.0);
                }
                return target == ParameterUnit.PERCENT ? 100.0 * Math.pow(10.0, value / 20.0) : value;
            case PITCH:
            case PITCH_RELATIVE:
                return value;
            default:
                return target == ParameterUnit.PERCENT ? value * 100.0 : value;
        }
    }

    /** The plain value of a value given in a unit: the frequency of a pitch in semitones, a gain for decibels. */
    public static double fromUnit(ParameterUnit unit, double value) {
        switch (unit) {
            case SEMITONES:
                return AxisScale.PITCH.unscale(value);
            case DECIBEL:
                return Math.pow(10.0, value / 20.0);
            default:
                return value;
        }
    }

    /** A plain value on the scale of an axis. */
    public static double scale(AxisScale scale, double value) {
        return scale.scale(value);
    }

    /** A value on one axis scale onto another. */
    public static double rescale(double value, AxisScale from, AxisScale to) {
        return from == to ? value : to.scale(from.unscale(value));
    }

    /** A value shown on one curve onto another. */
    public static double convert(double value, ValueCurve from, ValueCurve to) {
        return from == to ? value : to.fromLinear(from.toLinear(value));
    }

    /** The reverse of {@link #convert}: a value given in {@code unit} into the unit of {@code kind}. */
    public static double convertBack(double value, ParameterUnit unit, ParameterUnit kind) {
        if (unit == null || unit == kind) {
            return value;
        }
        switch (kind) {
            case DECIBEL:
                if (unit == ParameterUnit.NONE) {
                    return 20.0 * Math.log10(value);
                }
                return unit == ParameterUnit.PERCENT ? 20.0 * Math.log10(value / 100.0) : value;
            case PITCH:
            case PITCH_RELATIVE:
                return value;
            default:
                return unit == ParameterUnit.PERCENT ? value / 100.0 : value;
        }
    }
}
