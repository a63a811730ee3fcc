package unnamed;

/** Which time signatures the program takes, and their packed value (see {@link TimeSignatureConverter}). */
public final class TimeSignatures {
    private TimeSignatures() {
    }

    public static boolean isValidNumerator(int numerator) {
        return numerator >= 1 && numerator <= 99;
    }

    /** A power of two up to the largest denominator the program holds. */
    public static boolean isValidDenominator(int denominator) {
        return denominator >= 1 && denominator <= TimeSignatureAtom.MAX_DENOMINATOR
            && (denominator & (denominator - 1)) == 0;
    }

    public static int encode(int numerator, int denominator, int maxDenominator) {
        return TimeSignatureConverter.toValue(numerator, denominator, maxDenominator);
    }
}
