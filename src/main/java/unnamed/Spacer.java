package unnamed;

/** The layout data of a widget whose length may shrink to the minimum and asks for the preferred length. */
public class Spacer {
    private final long minimumLength;
    private final long preferredLength;

    public Spacer(long minimumLength, long preferredLength) {
        assert Assertions.check(minimumLength <= preferredLength);
        this.minimumLength = minimumLength;
        this.preferredLength = preferredLength;
    }

    public long getMinimumLength() {
        return minimumLength;
    }

    public long getPreferredLength() {
        return preferredLength;
    }
}
