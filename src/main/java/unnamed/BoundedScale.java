/*
 * Keeps a scale's minimum, maximum and default each in an ObservableSetting and hands them out as
 * SettableValues, so they can be changed and observed; the origin is fixed at construction.
 * getMinimum and getMaximum read the settings' current values.
 */
package unnamed;

/** The common part of the scales: the minimum, maximum and default as settings, and the origin. */
public abstract class BoundedScale implements ValueScale {
    private final ObservableSetting<Double> minimum;
    private final ObservableSetting<Double> maximum;
    private final ObservableSetting<Double> defaultValue;
    private final ScaleOrigin origin;

    protected BoundedScale(final double minimum, final double maximum, final double defaultValue, final ScaleOrigin origin) {
        this.minimum = new ObservableSetting<>(minimum);
        this.maximum = new ObservableSetting<>(maximum);
        this.defaultValue = new ObservableSetting<>(defaultValue);
        this.origin = origin;
    }

    @Override
    public SettableValue minimumValue() {
        return minimum;
    }

    @Override
    public SettableValue maximumValue() {
        return maximum;
    }

    @Override
    public SettableValue defaultValue() {
        return defaultValue;
    }

    @Override
    public ScaleOrigin getOrigin() {
        return origin;
    }

    public double getMinimum() {
        // Reads the current setting, so a change made through minimumValue() shows here;
        // getMaximum works the same way for maximumValue().
        return minimum.get();
    }

    public double getMaximum() {
        return maximum.get();
    }
}
