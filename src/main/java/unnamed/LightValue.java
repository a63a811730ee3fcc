package unnamed;

/** A plain holder of one value. */
public class LightValue implements ReadOnlyValue {
    private volatile Object value;

    public LightValue(final Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }
}
