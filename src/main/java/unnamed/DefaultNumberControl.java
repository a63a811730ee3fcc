package unnamed;

import java.util.function.DoubleFunction;

/**
 * The program's number control: it holds its value, range and default, places the value on the control through its
 * mapper (linearly over its range without one) and shows it as text through its formatter.
 */
public class DefaultNumberControl implements NumberControl {
    private final ObservableSetting<Double> value = new ObservableSetting<>(0.0);
    private final ObservableSetting<Double> minimum = new ObservableSetting<>(0.0);
    private final ObservableSetting<Double> maximum = new ObservableSetting<>(1.0);
    private final ObservableSetting<Double> defaultValue = new ObservableSetting<>(0.0);
    private boolean centered;
    private ValueMapper mapper;
    private DoubleFunction<String> formatter = String::valueOf;
    private boolean showsValueText;
    private boolean usesScale;

    public static DefaultNumberControl create() {
        return new DefaultNumberControl();
    }

    @Override
    public SettableValue value() {
        return value;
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
    public void setMinimum(final double minimum) {
        this.minimum.set(minimum);
    }

    @Override
    public void setMaximum(final double maximum) {
        this.maximum.set(maximum);
    }

    @Override
    public void setCentered(final boolean centered) {
        this.centered = centered;
    }

    public boolean isCentered() {
        return centered;
    }

    @Override
    public void setValueMapper(final ValueMapper mapper) {
        this.mapper = mapper;
    }

    public void setFormatter(final DoubleFunction<String> formatter) {
        this.formatter = formatter;
    }

    public void setShowsValueText(final boolean showsValueText) {
        this.showsValueText = showsValueText;
    }

    public boolean showsValueText() {
        return showsValueText;
    }

    /** Whether the control is placed by a scale (its mapper) rather than by its range alone. */
    public void setUsesScale(final boolean usesScale) {
        this.usesScale = usesScale;
    }

    public boolean usesScale() {
        return usesScale;
    }

    /** Where the value stands on the control, 0..1. */
    public double getPosition() {
        if (usesScale && mapper != null) {
            return mapper.map(value.get());
        }
        final double span = maximum.get() - minimum.get();
        return span > 0 ? Math.max(0.0, Math.min(1.0, (value.get() - minimum.get()) / span)) : 0.0;
    }

    /** The user moved the control to the position (0..1). */
    public void setPosition(final double position) {
        final double clamped = Math.max(0.0, Math.min(1.0, position));
        value.set(usesScale && mapper != null ? mapper.unmap(clamped)
            : minimum.get() + clamped * (maximum.get() - minimum.get()));
    }

    /** The value as the control shows it. */
    public String getValueText() {
        return formatter.apply(value.get());
    }
}
