package unnamed;

/** The time a change of a popup's size takes to show, in milliseconds. */
public class SortDelay {
    private final long millis;

    public SortDelay(long millis) {
        assert Assertions.check(millis >= 0);
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
