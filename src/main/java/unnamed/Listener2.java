package unnamed;

/**
 * Hears the value changes of an {@link ObservableValueBase}: each change comes as an {@link Event}.
 */
public interface Listener2 extends Listener<Object> {
}
