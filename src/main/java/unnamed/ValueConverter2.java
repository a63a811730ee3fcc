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
