package unnamed;

/** The time signature of an arrangement: beats per bar and the note value of a beat. */
public final class TimeSignature {
    private final int numerator;
    private final int denominator;

    public TimeSignature(int numerator, int denominator) {
        assert Assert.check(numerator > 0 && denominator > 0);
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }

    /** The length of a bar in quarter-note beats. */
    public double getBarLength() {
        return numerator * 4.0 / denominator;
    }
}
