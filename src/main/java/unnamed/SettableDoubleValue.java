package unnamed;

/**
 * A number of the program that can be read and set.
 */
public interface SettableDoubleValue {
    double getDoubleValue();

    void setDoubleValue(double value);

    default void setValue(double value) {
        setDoubleValue(value);
    }
}
