package unnamed;

/** A field of a serialized object holding a boolean value. */
public class BooleanProperty extends SerialProperty {
    public BooleanProperty(final int fieldId, final Boolean value) {
        super(fieldId, value);
    }
}
