package unnamed;

/**
 * A service of the Nitro program cache module. {@link NitroCacheModule} runs each phase over all of them before the
 * next: prepare, start, activate; a phase out of this order is refused, and one that has run is not run again, as
 * each service exists once in the program.
 */
public abstract class NitroService {
    public enum Phase { CREATED, PREPARED, STARTED, ACTIVE }

    private final String name;
    private final PhaseState<Phase> phase = new PhaseState<>(Phase.CREATED);

    protected NitroService(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Phase getPhase() {
        return phase.get();
    }

    public void prepare() {
        phase.advance(name, Phase.CREATED, Phase.PREPARED);
    }

    public void start() {
        phase.advance(name, Phase.PREPARED, Phase.STARTED);
    }

    public void activate() {
        phase.advance(name, Phase.STARTED, Phase.ACTIVE);
    }

    @Override
    public String toString() {
        return name;
    }
}
