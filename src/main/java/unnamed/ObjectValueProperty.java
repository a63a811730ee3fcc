/*
 * Wraps one ObjectValue and returns it from both getObjectValue and getValue; DEFAULT wraps
 * ObjectValue.EMPTY.
 */
package unnamed;

public class ObjectValueProperty extends ValueProperty implements ValueSource3 {
    private ObjectValue objectValue;
    public static final ObjectValueProperty DEFAULT = 
            new ObjectValueProperty(ObjectValue.EMPTY);

    public ObjectValueProperty(final ObjectValue objectValue) {
        // The null check runs only when assertions are enabled.
        assert AssertHelper.check(objectValue != null);
        this.objectValue = objectValue;
    }

    public ObjectValue getObjectValue() {
        return objectValue;
    }

    @Override
    public Object getValue() {
        return getObjectValue();
    }
}
