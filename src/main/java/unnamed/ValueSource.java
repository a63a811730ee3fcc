package unnamed;

/**
 * A source of a value that views can be bound to.
 */
public interface ValueSource {
}
