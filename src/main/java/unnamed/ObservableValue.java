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
}
