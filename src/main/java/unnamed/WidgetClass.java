package unnamed;

/**
 * A widget type of a widget module. The module runs each phase over all its types before the next: declare (the
 * type exists), link (it knows the types it refers to), complete (it can be used); a phase out of this order is
 * refused, and one that has run is not run again.
 */
public abstract class WidgetClass extends WidgetType {
    public enum Phase { CREATED, DECLARED, LINKED, COMPLETE }

    private final PhaseState<Phase> phase = new PhaseState<>(Phase.CREATED);

    protected WidgetClass(String name) {
        super(name, 0);
    }

    public Phase getPhase() {
        return phase.get();
    }

    public void declare() {
        phase.advance(getName(), Phase.CREATED, Phase.DECLARED);
    }

    public void link() {
        phase.advance(getName(), Phase.DECLARED, Phase.LINKED);
        registerChildTypes();
    }

    public void complete() {
        phase.advance(getName(), Phase.LINKED, Phase.COMPLETE);
        onRegistered();
    }
}
