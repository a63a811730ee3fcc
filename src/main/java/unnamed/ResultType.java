package unnamed;

/**
 * The type of the result of an action.
 */
public interface ResultType extends ValueType {
}
