package unnamed;

/**
 * A type of the control surface editor module. {@link ControlSurfaceEditor} runs each phase over all of them before
 * the next: initDefaults, configure, reset; a phase out of this order is refused, and one that has run is not run
 * again, as each type exists once in the program.
 */
public abstract class SurfaceModule extends Host {
    public enum Phase { CREATED, DEFAULTS, CONFIGURED, READY }

    private final PhaseState<Phase> phase = new PhaseState<>(Phase.CREATED);

    protected SurfaceModule(String name) {
        this(name, 0);
    }

    protected SurfaceModule(String name, int id) {
        super(name, id);
    }

    public Phase getPhase() {
        return phase.get();
    }

    public void initDefaults() {
        phase.advance(getName(), Phase.CREATED, Phase.DEFAULTS);
    }

    public void configure() {
        phase.advance(getName(), Phase.DEFAULTS, Phase.CONFIGURED);
    }

    /** Sets the values of the type to their defaults, after it is configured: the type is then ready. */
    public void reset() {
        phase.advance(getName(), Phase.CONFIGURED, Phase.READY);
    }
}
