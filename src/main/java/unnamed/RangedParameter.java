package unnamed;

import com.drarovan.flt.control_surface.values.RangedValueTarget;

/**
 * A named parameter with a value in a range, e.g. the value of a MIDI CC (0 to 127). Controllers connect to it as a
 * {@link RangedValueTarget}: they see it normalized to 0..1.
 */
public class RangedParameter extends RangedValueTarget implements ValueChangedEventSource {

    public RangedParameter(final String name, final double min, final double max) {
        assert Assertions.check(min < max);
        this.name = name;
        this.min = min;
        this.max = max;
        this.value = min;
    }

    public String getName() {
        return name;
    }

    /** The identifier under which the parameter is stored and mapped. */
    public String getIdentifier() {
        return name;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    @Override
    public double getCurrentValue() {
        return value;
    }

    /** Sets the value, kept in the range; listeners hear the change. */
    @Override
    public void setCurrentValue(final double newValue) {
        final double old = value;
        value = Math.max(min, Math.min(max, newValue));
        if (old != value) {
            listeners.fireValueChanged(this, value, old);
        }
    }

    @Override
    public double valueToNormalizedValue(final double v) {
        return (v - min) / (max - min);
    }

    @Override
    public double normalizedValueToValue(final double normalized) {
        return min + normalized * (max - min);
    }

    @Override
    public boolean isContinuous() {
        return true;
    }

    @Override
    public ValueChangedEventSource getValueChangedEventSource() {
        return this;
    }

    @Override
    public void addListener(final Listener listener) {
        listeners.addListener(listener);
    }

    @Override
    public void removeListener(final Listener listener) {
        listeners.removeListener(listener);
    }

    @Override
    public String toString() {
        return getIdentifier() + "=" + value;
    }

    private final String name;
    private final double min;
    private final double max;
    private volatile double value;
    private final ObservableValueBase listeners = new ObservableValueBase();
}
