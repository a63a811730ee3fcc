package unnamed;

/**
 * The type of value an evaluation gives.
 */
public interface ValueType {
}
