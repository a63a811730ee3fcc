package unnamed;

/**
 * A theme part that is configured from a theme (it adds its panels to the theme's sections) rather than made from
 * values: once configured, nothing is left to make, and it is in a valid state until it is disposed.
 */
public interface Configurable {
    /** Ends the making of the part after it is configured. */
    default void initialize() {
    }

    boolean isValid();

    /** Whether the part is in a valid state. */
    default boolean getState() {
        return isValid();
    }
}
