package unnamed;

import java.util.Arrays;

/** A scale of distinct values only (e.g. 1/16, 1/8, 1/4 ...), in rising order, spread evenly over a control. */
public class MappedScale implements ValueScale {
    private final double[] values;
    private final ObservableSetting<Double> minimum;
    private final ObservableSetting<Double> maximum;
    private final ObservableSetting<Double> defaultValue;
    private final ScaleOrigin origin;

    public MappedScale(final double[] values, final double defaultValue, final ScaleOrigin origin) {
        assert Assertions.check(values.length >= 2);
        this.values = values.clone();
        Arrays.sort(this.values);
        minimum = new ObservableSetting<>(this.values[0]);
        maximum = new ObservableSetting<>(this.values[this.values.length - 1]);
        this.defaultValue = new ObservableSetting<>(defaultValue);
        this.origin = origin;
    }

    public double[] getValues() {
        return values.clone();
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
}
