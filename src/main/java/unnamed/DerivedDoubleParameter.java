package unnamed;

import java.util.function.DoubleUnaryOperator;

/**
 * A parameter whose value follows another: the base operator turns the parent's value into the base value,
 * {@link #computeValue} turns that into this parameter's value. Setting a settable one sets its parent.
 */
public abstract class DerivedDoubleParameter extends ValueProperty {
    protected final BaseParameter parent;
    private final DoubleUnaryOperator baseOperator;

    protected DerivedDoubleParameter(final BaseParameter parent, final DoubleUnaryOperator baseOperator) {
        this.parent = parent;
        this.baseOperator = baseOperator;
    }

    public boolean isSettable() {
        return false;
    }

    public abstract Double computeValue(Double baseValue);

    @Override
    public Double getValue() {
        return computeValue(baseOperator.applyAsDouble(parent.getDoubleValue()));
    }

    public void setValue(final double value) {
        if (!isSettable()) {
            throw new IllegalStateException("a derived parameter that is not settable");
        }
        parent.setDoubleValue(value);
    }
}
