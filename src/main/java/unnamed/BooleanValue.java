package unnamed;

/** A boolean setting of the preferences: it tells its listeners when it changes. */
public class BooleanValue extends ObservableValueBase implements BooleanValue2, ObservableValue, SectionToggle {
    private boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public boolean getBoolValue() {
        return value;
    }

    @Override
    public void setBoolValue(boolean value) {
        if (value != this.value) {
            final boolean old = this.value;
            this.value = value;
            fireValueChanged(this, value, old);
        }
    }

    @Override
    public Object getValue() {
        return getBoolValue();
    }

    @Override
    public boolean isSettable() {
        return true;
    }

    @Override
    public void setValue(boolean value) {
        setBoolValue(value);
    }

    /** A setting can be observed: a column browser shows the filter section that it makes visible. */
    @Override
    public boolean isObservable() {
        return true;
    }
}
