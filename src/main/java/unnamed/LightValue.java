/*
 * Holds one volatile value and reports each set to listeners through an ObservableValueBase, with
 * both the new and the old value.
 */
package unnamed;

/** A plain holder of one value. */
public class LightValue implements ReadOnlyValue {
    private volatile Object value;

    public LightValue(final Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    public void setValue(final Object value) {
        // The old value is read before the write so listeners get both; setting an equal value
        // still fires.
        final Object old = this.value;
        this.value = value;
        listeners.fireValueChanged(this, value, old);
    }

    /** Listeners hear each new value as a {@link ValueChangedEvent}. */
    public void addListener(final Listener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(final Listener listener) {
        listeners.removeListener(listener);
    }

    /**
     * Field initializers run before the constructor body, so listeners exists before any setValue
     * call.
     */
    private final ObservableValueBase listeners = new ObservableValueBase();
}
