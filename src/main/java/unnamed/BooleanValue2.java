package unnamed;

/**
 * A boolean value of the program that can be read and set.
 */
public interface BooleanValue2 {

    boolean getBoolValue();

    void setBoolValue(boolean value);

    default Object getValue() {
        return getBoolValue();
    }
}
