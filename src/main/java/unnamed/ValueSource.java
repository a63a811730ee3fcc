package unnamed;

/**
 * A source of a value that views can be bound to.
 */
public interface ValueSource {
    /** The value the source holds now (the entry chosen in a list); a source that holds none as an object refuses. */
    default Object getCurrentValue() {
        throw new UnsupportedOperationException(getClass().getName() + " holds no current value");
    }

    /** Chooses the value (an entry of the list the source belongs to); a source that cannot be set refuses. */
    default void setCurrentValue(Object value) {
        throw new UnsupportedOperationException(getClass().getName() + " cannot be set");
    }
}
