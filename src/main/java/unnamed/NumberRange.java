package unnamed;

/** The range of a number property: its least and greatest value, each null when the property has no such bound. */
public final class NumberRange {
    private final Number minimum;
    private final Number maximum;

    public NumberRange(final Number minimum, final Number maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public Number getMinimum() {
        return minimum;
    }

    public Number getMaximum() {
        return maximum;
    }
}
