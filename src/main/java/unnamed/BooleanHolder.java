/*
 * Holds one boolean in a volatile field, so a value set on one thread is seen by reads on other
 * threads; setting it never notifies anyone.
 */
package unnamed;

/**
 * A plain holder of a boolean.
 */
public class BooleanHolder implements BooleanValue2 {
    private volatile boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    @Override
    public boolean getBoolValue() {
        return value;
    }

    @Override
    public void setBoolValue(boolean value) {
        this.value = value;
    }
}
