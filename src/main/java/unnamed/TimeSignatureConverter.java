package unnamed;

/**
 * Packs a time signature into one int: numerator times the largest denominator, plus the denominator
 * minus one.
 */
public final class TimeSignatureConverter {
    private TimeSignatureConverter() {
    }

    public static int toValue(int numerator, int denominator, int maxDenominator) {
        assert AssertUtil.check(denominator >= 1 && denominator <= maxDenominator);
        return numerator * maxDenominator + denominator - 1;
    }

    public static int numerator(int value, int maxDenominator) {
        return value / maxDenominator;
    }

    public static int denominator(int value, int maxDenominator) {
        return value % maxDenominator + 1;
    }
}
