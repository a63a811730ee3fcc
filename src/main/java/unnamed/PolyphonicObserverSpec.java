package unnamed;

/** The spec of a view of a polyphonic value (one value per voice), drawn small where it is compact. */
public class PolyphonicObserverSpec extends ComponentSpec {
    private final boolean compact;

    public PolyphonicObserverSpec(final boolean compact) {
        this.compact = compact;
    }

    public boolean isCompact() {
        return compact;
    }
}
