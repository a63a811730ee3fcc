package unnamed;

/**
 * A value of the program that tells its listeners when it changes, with a {@link ValueChangedEvent}.
 */
public interface ObservableValue {

    Object getValue();

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
