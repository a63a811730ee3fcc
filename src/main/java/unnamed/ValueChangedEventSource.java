package unnamed;

/**
 * Something whose value changes and that tells its listeners with a {@link ValueChangedEvent}.
 */
public interface ValueChangedEventSource {

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
