package unnamed;

/** The smallest, the first and the largest size of a resizable window or dialog, in points. */
public final class SizeRange {
    private final int minimum;
    private final int preferred;
    private final int maximum;

    public SizeRange(int minimum, int preferred, int maximum) {
        assert Assert.check(minimum <= preferred && preferred <= maximum);
        this.minimum = minimum;
        this.preferred = preferred;
        this.maximum = maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getPreferred() {
        return preferred;
    }

    public int getMaximum() {
        return maximum;
    }

    /** The size kept within the range. */
    public int clamp(int size) {
        return Math.max(minimum, Math.min(maximum, size));
    }
}
