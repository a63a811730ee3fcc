package unnamed;

/**
 * A field of a serialized object holding a value of no field type of its own: a referenced
 * object or a small number (a pitch, an index) kept as read.
 */
public class ElementReference extends SerialProperty {
    public ElementReference(final int fieldId, final Object value) {
        super(fieldId, value);
    }
}
