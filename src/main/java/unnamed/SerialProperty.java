package unnamed;

/** A value held by one field (by the field's id) of a serialized object. */
public abstract class SerialProperty {
    private final int fieldId;
    private Object value;

    protected SerialProperty(final int fieldId, final Object value) {
        this.fieldId = fieldId;
        this.value = value;
    }

    public int getFieldId() {
        return fieldId;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return fieldId + "=" + value;
    }
}
