package unnamed;

/** A number setting of the preferences (a splitter position ...): it tells its listeners when it changes. */
public class DoubleValue extends ObservableValueBase {
    private double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    public double getDoubleValue() {
        return value;
    }

    public void setDoubleValue(double value) {
        if (Double.compare(value, this.value) != 0) {
            final double old = this.value;
            this.value = value;
            fireValueChanged(this, value, old);
        }
    }
}
