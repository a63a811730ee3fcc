package unnamed;

/** The values a note carries for the engine. */
public enum ExpressionType {
    /**
     * Ordinals follow this order, so inserting a constant shifts those after it.
     */
    VELOCITY, RELEASE_VELOCITY, GAIN, PAN, TIMBRE, PRESSURE, TRANSPOSE
}
