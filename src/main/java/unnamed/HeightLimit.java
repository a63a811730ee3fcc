package unnamed;

/** The largest height a box lets its content take; more content is scrolled. */
public final class HeightLimit {
    private final int maximum;

    public HeightLimit(int maximum) {
        this.maximum = maximum;
    }

    public int getMaximum() {
        return maximum;
    }
}
