package unnamed;

/**
 * A type of the control surface editor module. {@link ControlSurfaceEditor} runs each phase over all of them before
 * the next: initDefaults, configure, reset; a phase out of this order is refused, and one that has run is not run
 * again, as each type exists once in the program.
 */
public abstract class SurfaceModule extends Host {
    public enum Phase { CREATED, DEFAULTS, CONFIGURED, READY }

    private Phase phase = Phase.CREATED;

    protected SurfaceModule(String name) {
        this(name, 0);
    }

    protected SurfaceModule(String name, int id) {
        super(name, id);
    }

    public synchronized Phase getPhase() {
        return phase;
    }

    public void initDefaults() {
        advance(Phase.CREATED, Phase.DEFAULTS);
    }

    public void configure() {
        advance(Phase.DEFAULTS, Phase.CONFIGURED);
    }

    /** Sets the values of the type to their defaults, after it is configured: the type is then ready. */
    public void reset() {
        advance(Phase.CONFIGURED, Phase.READY);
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
