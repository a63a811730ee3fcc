package unnamed;

/** A field of a serialized object holding a string value. */
public class StringProperty extends SerialProperty {
    public StringProperty(final int fieldId, final String value) {
        super(fieldId, value);
    }
}
