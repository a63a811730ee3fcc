package unnamed;

/**
 * A widget type of a widget module. The module runs each phase over all its types before the next: declare (the
 * type exists), link (it knows the types it refers to), complete (it can be used); a phase out of this order is
 * refused, and one that has run is not run again.
 */
public abstract class WidgetClass extends WidgetType {
    public enum Phase { CREATED, DECLARED, LINKED, COMPLETE }

    private Phase phase = Phase.CREATED;

    protected WidgetClass(String name) {
        super(name, 0);
    }

    public synchronized Phase getPhase() {
        return phase;
    }

    public void declare() {
        advance(Phase.CREATED, Phase.DECLARED);
    }

    public void link() {
        advance(Phase.DECLARED, Phase.LINKED);
        registerChildTypes();
    }

    public void complete() {
        advance(Phase.LINKED, Phase.COMPLETE);
        onRegistered();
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
