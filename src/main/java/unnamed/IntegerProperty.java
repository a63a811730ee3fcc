package unnamed;

/** A field of a serialized object holding a integer value. */
public class IntegerProperty extends SerialProperty {
    public IntegerProperty(final int fieldId, final Integer value) {
        super(fieldId, value);
    }
}
