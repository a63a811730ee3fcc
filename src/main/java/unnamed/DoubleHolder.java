/*
 * Holds one double that callers read and replace.
 */
package unnamed;

/**
 * A plain holder of a number.
 */
public class DoubleHolder implements SettableDoubleValue {
    /**
     * Volatile: reads see the latest set from any thread.
     */
    private volatile double value;

    public DoubleHolder(double value) {
        this.value = value;
    }

    @Override
    public double getDoubleValue() {
        return value;
    }

    @Override
    public void setDoubleValue(double value) {
        this.value = value;
    }
}
