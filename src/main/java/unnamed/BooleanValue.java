package unnamed;

/** A boolean setting of the preferences: it tells its listeners when it changes. */
public class BooleanValue extends ObservableValueBase implements BooleanValue2 {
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
}
