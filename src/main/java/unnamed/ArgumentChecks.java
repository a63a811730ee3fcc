/*
 * Static argument checks that throw IllegalArgumentException, with a message naming the argument
 * and, for numbers, the value given.
 */
package unnamed;

/** The checks of {@link Assertions}, and the checks of arguments handed in through an API, which throw. */
public class ArgumentChecks extends Assertions {
    public static void notNull(final Object value, final String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    public static void notEmpty(final String value, final String name) {
        // A null value fails with the null message before isEmpty is reached.
        notNull(value, name);
        if (value.isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
    }

    public static void isFinite(final double value, final String name) {
        if (!Double.isFinite(value)) {
            throw new IllegalArgumentException(name + " must be a finite number, not " + value);
        }
    }

    public static void inRange(final double value, final double min, final double max, final String name) {
        // The test is negated so that NaN fails too: inRange(NaN, 0, 1, "gain") throws "gain must
        // be in the range 0.0 to 1.0, not NaN". atLeast and greaterThan use the same form.
        if (!(value >= min && value <= max)) {
            throw new IllegalArgumentException(name + " must be in the range " + min + " to " + max + ", not " + value);
        }
    }

    public static void atLeast(final double value, final double min, final String name) {
        if (!(value >= min)) {
            throw new IllegalArgumentException(name + " must be at least " + min + ", not " + value);
        }
    }

    public static void greaterThan(final double value, final double min, final String name) {
        if (!(value > min)) {
            throw new IllegalArgumentException(name + " must be greater than " + min + ", not " + value);
        }
    }

    /** Returns the value when it is one of the valid values. */
    public static Enum convertEnumValue(final Enum value, final Enum[] validValues, final String name) {
        notNull(value, name);
        // Values are compared by identity, and an empty array of valid values refuses every value.
        for (final Enum valid : validValues) {
            if (valid == value) {
                return value;
            }
        }
        throw new IllegalArgumentException(name + " has an unsupported value " + value);
    }
}
