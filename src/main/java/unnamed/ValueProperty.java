package unnamed;

/**
 * A value of the model that can be read as an object and set as a number of any width. The narrow setters
 * hand on to the wide ones; values that are no numbers refuse them.
 */
public abstract class ValueProperty {
    public abstract Object getValue();

    public void setIntegerValue(int value) {
        setLongValue(value);
    }

    public void setLongValue(long value) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " takes no number");
    }

    public void setFloatValue(float value) {
        setDoubleValue(value);
    }

    public void setDoubleValue(double value) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " takes no number");
    }
}
