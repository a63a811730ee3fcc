package unnamed;

/** A whole number that tells its listeners when it changes. */
public class IntegerValue extends ObservableValueBase {
    private int value;

    public IntegerValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int newValue) {
        if (newValue != value) {
            int old = value;
            value = newValue;
            fireValueChanged(this, newValue, old);
        }
    }
}
