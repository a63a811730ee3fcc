package unnamed;

/** A boolean worked out from other values, worked out again whenever one of them changes. */
public abstract class Condition extends BooleanValue {
    protected Condition() {
        super(false);
    }

    /** Listens to the source and works the condition out now. */
    protected final void dependOn(ObservableValueBase... sources) {
        for (ObservableValueBase source : sources) {
            source.addListener(event -> update());
        }
        update();
    }

    private void update() {
        setBoolValue(evaluate());
    }

    protected abstract boolean evaluate();
}
