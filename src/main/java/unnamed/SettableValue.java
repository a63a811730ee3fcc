package unnamed;

/**
 * A value of the program that tells its listeners when it changes and can be set through
 * {@link #setCurrentValue(Object)} (when {@link #isSettable()}): e.g. a preference, a property, the value of a control.
 */
public interface SettableValue extends ObservableValue, ValueSource {
}
