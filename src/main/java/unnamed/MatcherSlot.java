package unnamed;

/** A slot of hardware input, by its index. */
public final class MatcherSlot {
    private final int index;

    public MatcherSlot(final int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
