package unnamed;

/**
 * A type of the widget theme module. {@link WidgetTheme} runs each phase over all of them before the next:
 * preInitialize, initialize, postInitialize; a phase out of this order is refused, and one that has run is not run
 * again, as each type exists once in the program.
 */
public abstract class ThemeDependency {
    public enum Phase { CREATED, PRE_INITIALIZED, INITIALIZED, READY }

    private final String name;
    private Phase phase = Phase.CREATED;

    protected ThemeDependency(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized Phase getPhase() {
        return phase;
    }

    public void preInitialize() {
        advance(Phase.CREATED, Phase.PRE_INITIALIZED);
    }

    public void initialize() {
        advance(Phase.PRE_INITIALIZED, Phase.INITIALIZED);
    }

    public void postInitialize() {
        advance(Phase.INITIALIZED, Phase.READY);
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
