package unnamed;

/**
 * Hears the events of an observable value.
 *
 * @param <E> The type of event heard.
 */
public interface Listener<E> {
   void eventOccurred( E event );
}
