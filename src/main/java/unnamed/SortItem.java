package unnamed;

/** A size of the insert popup in points, which its context keeps; a change of it shows over a delay (or at once). */
public class SortItem extends SizeSpec {
    private final SortDelay delay;

    public SortItem(int points) {
        this(points, new SortDelay(0L));
    }

    public SortItem(int points, SortDelay delay) {
        super(points);
        this.delay = delay;
    }

    public SortDelay getDelay() {
        return delay;
    }
}
