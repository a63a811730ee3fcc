package unnamed;

/** A field of a serialized object holding a double value. */
public class DoubleProperty extends SerialProperty {
    /**
     * The value is passed boxed to the base property with the field id.
     */
    public DoubleProperty(final int fieldId, final Double value) {
        super(fieldId, value);
    }
}
