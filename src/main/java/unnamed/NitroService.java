package unnamed;

/**
 * A service of the Nitro program cache module. {@link NitroCacheModule} runs each phase over all of them before the
 * next: prepare, start, activate; a phase out of this order is refused, and one that has run is not run again, as
 * each service exists once in the program.
 */
public abstract class NitroService {
    public enum Phase { CREATED, PREPARED, STARTED, ACTIVE }

    private final String name;
    private Phase phase = Phase.CREATED;

    protected NitroService(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized Phase getPhase() {
        return phase;
    }

    public void prepare() {
        advance(Phase.CREATED, Phase.PREPARED);
    }

    public void start() {
        advance(Phase.PREPARED, Phase.STARTED);
    }

    public void activate() {
        advance(Phase.STARTED, Phase.ACTIVE);
    }

    private synchronized void advance(Phase from, Phase to) {
        if (phase.compareTo(to) >= 0) {
            return;
        }
        if (phase != from) {
            throw new IllegalStateException(name + " is " + phase + ", not " + from + ": cannot become " + to);
        }
        phase = to;
    }

    @Override
    public String toString() {
        return name;
    }
}
