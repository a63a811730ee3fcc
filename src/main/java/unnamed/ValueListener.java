package unnamed;

/**
 * Hears the changes of a value: each change comes as an {@link Event} with the old and the new value.
 */
public interface ValueListener extends Listener2 {
}
