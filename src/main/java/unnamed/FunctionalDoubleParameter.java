/*
 * Wraps a parent parameter whose value comes through two supplied functions: the base operator
 * goes to the superclass, and the value transform turns a base value into this parameter's value
 * in computeValue. It reports itself settable, and each typed setter widens its argument to double
 * before passing it to the inherited setValue.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

/**
 * A settable parameter whose value is computed from a base value via a custom function.
 */
public class FunctionalDoubleParameter extends DerivedDoubleParameter
{
    private final DoubleUnaryOperator valueTransform;

    public FunctionalDoubleParameter(final BaseParameter parent, DoubleUnaryOperator baseOperator,
                                     DoubleUnaryOperator valueTransform)
    {
        super(parent, baseOperator);
        this.valueTransform = valueTransform;
    }

    @Override
    public boolean isSettable()
    {
        return true;
    }

    @Override
    public Double computeValue(Double baseValue)
    {
        return valueTransform.applyAsDouble(baseValue);
    }

    @Override
    public void setIntegerValue(int value)
    {
        setValue((double) value);
    }

    @Override
    public void setLongValue(long value)
    {
        setValue((double) value);
    }

    @Override
    public void setFloatValue(float value)
    {
        setValue((double) value);
    }

    @Override
    public void setDoubleValue(double value)
    {
        setValue(value);
    }
}
