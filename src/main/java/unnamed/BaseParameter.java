package unnamed;

/** A parameter holding a double value that other parameters are derived from. */
public interface BaseParameter {
    double getDoubleValue();

    /**
     * Replaces the value that the derived parameters are computed from.
     */
    void setDoubleValue(double value);
}
