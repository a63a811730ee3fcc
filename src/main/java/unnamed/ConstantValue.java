package unnamed;

/** A value that a converter gives a field, the same for every object. */
public class ConstantValue {
    private final Object value;

    public ConstantValue(final Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
