package unnamed;

/**
 * A control of a number (a knob, a slider, a field): its value within its minimum and maximum, its default, and how
 * the value is placed on the control.
 */
public interface NumberControl {
    SettableValue value();

    SettableValue minimumValue();

    SettableValue maximumValue();

    SettableValue defaultValue();

    void setMinimum(double minimum);

    void setMaximum(double maximum);

    /** Whether the control shows its value from its center (e.g. pan) rather than from its minimum. */
    void setCentered(boolean centered);

    /** How a value is placed on the control (its position 0..1) and back. */
    void setValueMapper(ValueMapper mapper);
}
