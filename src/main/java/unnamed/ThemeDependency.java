package unnamed;

/**
 * A type of the widget theme module. {@link WidgetTheme} runs each phase over all of them before the next:
 * preInitialize, initialize, postInitialize; a phase out of this order is refused, and one that has run is not run
 * again, as each type exists once in the program.
 */
public abstract class ThemeDependency {
    public enum Phase { CREATED, PRE_INITIALIZED, INITIALIZED, READY }

    private final String name;
    private final PhaseState<Phase> phase = new PhaseState<>(Phase.CREATED);

    protected ThemeDependency(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Phase getPhase() {
        return phase.get();
    }

    public void preInitialize() {
        phase.advance(name, Phase.CREATED, Phase.PRE_INITIALIZED);
    }

    public void initialize() {
        phase.advance(name, Phase.PRE_INITIALIZED, Phase.INITIALIZED);
    }

    public void postInitialize() {
        phase.advance(name, Phase.INITIALIZED, Phase.READY);
    }

    @Override
    public String toString() {
        return name;
    }
}
