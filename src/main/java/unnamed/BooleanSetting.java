package unnamed;

/** A setting that is on or off (a toggle of the insert popup, a flag of a result); a button bound to it toggles it. */
public class BooleanSetting extends ObservableSetting<Boolean> {
    public BooleanSetting(boolean value) {
        super(value);
    }

    public boolean getBoolValue() {
        return Boolean.TRUE.equals(get());
    }

    @Override
    public void setValue(boolean value) {
        set(value);
    }

    public void toggle() {
        set(!getBoolValue());
    }
}
