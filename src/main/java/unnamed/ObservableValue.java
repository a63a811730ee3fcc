package unnamed;

/**
 * A value of the program that tells its listeners when it changes, with a {@link ValueChangedEvent}.
 */
public interface ObservableValue extends ValueChangedEventSource {

    Object getValue();

    /** Whether the value can be set, e.g. by a controller. */
    default boolean isSettable() {
        return false;
    }

    /** Sets a boolean value; only a settable boolean value takes it. */
    default void setValue(boolean value) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no boolean");
    }
}
