package unnamed;

/** A check box that shows and switches a boolean setting. */
public class OptionCheckbox extends Panel {
    private final BooleanValue2 value;

    protected OptionCheckbox(BooleanValue2 value) {
        this.value = value;
    }

    public static OptionCheckbox of(BooleanValue2 value) {
        return new OptionCheckbox(value);
    }

    public boolean isChecked() {
        return value.getBoolValue();
    }

    /** The user clicked the box. */
    public void toggle() {
        value.setBoolValue(!value.getBoolValue());
    }

    @Override
    public boolean mousePressed(double x, double y) {
        toggle();
        return true;
    }
}
