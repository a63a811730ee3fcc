package unnamed;

/** The look of a knob, known by name: the color its value arc is drawn in. */
public class KnobStyle extends ThemeColor {
    private Style valueColor;

    public KnobStyle(String name, Style valueColor) {
        super(name);
        this.valueColor = valueColor;
    }

    /** A knob style of the same name and value color, to be changed without changing this one. */
    public KnobStyle copy() {
        return new KnobStyle(getName(), valueColor);
    }

    public Style getValueColor() {
        return valueColor;
    }

    public void setValueColor(Style valueColor) {
        this.valueColor = valueColor;
    }
}
