package unnamed;

/**
 * The phase a type of a module is in. The module runs each phase over all its types before the next; a phase out
 * of this order is refused, and one that has run is not run again.
 */
public final class PhaseState<P extends Enum<P>> {
    private P phase;

    public PhaseState(P first) {
        phase = first;
    }

    public synchronized P get() {
        return phase;
    }

    /** Goes from the phase from to the phase to, unless the phase to is reached already; name is the type's. */
    public synchronized void advance(String name, P from, P to) {
        if (phase.compareTo(to) >= 0) {
            return;
        }
        if (phase != from) {
            throw new IllegalStateException(name + " is " + phase + ", not " + from + ": cannot become " + to);
        }
        phase = to;
    }
}
