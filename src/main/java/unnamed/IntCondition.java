package unnamed;

/** A condition on an int. */
@FunctionalInterface
public interface IntCondition {
    boolean get(int value);
}
