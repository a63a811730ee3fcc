package unnamed;

/**
 * The scale of an axis: values placed linearly, frequencies as pitches (semitones, 69 at 440 Hz), or levels as
 * decibels of their linear amplitude.
 */
public enum AxisScale
{
    LINEAR,
    PITCH,
    DECIBEL;

    /** The smallest amplitude a decibel scale shows, so that silence stays finite. */
    private static final double MIN_AMPLITUDE = 1e-12;

    /** A plain value (Hz, amplitude) on this scale. */
    public double scale(final double value)
    {
        switch (this)
        {
            case PITCH:
                return 69.0 + 12.0 * Math.log(Math.max(value, MIN_AMPLITUDE) / 440.0) / Math.log(2.0);
            case DECIBEL:
                return 20.0 * Math.log10(Math.max(Math.abs(value), MIN_AMPLITUDE));
            default:
                return value;
        }
    }

    /** The plain value of a value on this scale. */
    public double unscale(final double value)
    {
        switch (this)
        {
            case PITCH:
                return 440.0 * Math.pow(2.0, (value - 69.0) / 12.0);
            case DECIBEL:
                return Math.pow(10.0, value / 20.0);
            default:
                return value;
        }
    }
}
