package unnamed;

/**
 * A type of metadata of the float library module. {@link FloatLibrary} runs each phase over all of them before the
 * next: declare, resolve, complete; a phase out of this order is refused, and one that has run is not run again, as
 * each type exists once in the program.
 */
public abstract class MetadataType extends Host {
    public enum Phase { CREATED, DECLARED, RESOLVED, COMPLETE }

    private Phase phase = Phase.CREATED;

    protected MetadataType(String name) {
        this(name, 0);
    }

    protected MetadataType(String name, int id) {
        super(name, id);
    }

    public synchronized Phase getPhase() {
        return phase;
    }

    public void declare() {
        advance(Phase.CREATED, Phase.DECLARED);
    }

    public void resolve() {
        advance(Phase.DECLARED, Phase.RESOLVED);
    }

    public void complete() {
        advance(Phase.RESOLVED, Phase.COMPLETE);
    }

    private synchronized void advance(Phase from, Phase to) {
        if (phase.compareTo(to) >= 0) {
            return;
        }
        if (phase != from) {
            throw new IllegalStateException(getName() + " is " + phase + ", not " + from + ": cannot become " + to);
        }
        phase = to;
    }
}
