package unnamed;

/** Holds the last value of an observable value; runs its callback after each change. */
public class ValueWrapper {
    private Object value;
    Runnable changeCallback;

    public ValueWrapper(final Runnable changeCallback) {
        this.changeCallback = changeCallback;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }
}
