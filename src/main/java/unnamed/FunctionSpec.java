package unnamed;

/**
 * The spec of a component that plots a function of x: the expression is the value of the slot "function", its
 * parameters a to k the values of the slots "a" to "k", the range of x and y the slots "minimum" and "maximum", the
 * factor of the line width the slot "thickness". The spec is the curve's model, so the curve reads the slots as they
 * are now; a slot left out reads as 0 (the range as 0 to 1, the factor as 1).
 */
public class FunctionSpec extends ComponentSpec implements ExpressionCurveModel {

    public FunctionSpec() {
    }

    private double number(final String slot, final double fallback) {
        final ObservableValue value = get(slot);
        final Object v = value == null ? null : value.getValue();
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        return fallback;
    }

    @Override
    public String getExpression() {
        final ObservableValue function = getFunction();
        final Object value = function == null ? null : function.getValue();
        return value == null ? "" : value.toString();
    }

    /** The value of the parameter: index 0 is a, 10 is k. */
    @Override
    public double getValue(final int index) {
        return number(String.valueOf((char) ('a' + index)), 0);
    }

    /** A spec has no preview of other values: the preview is the value. */
    @Override
    public double getPreviewValue(final int index) {
        return getValue(index);
    }

    @Override
    public boolean isPreviewActive() {
        return false;
    }

    @Override
    public double getMinValue() {
        return number("minimum", 0);
    }

    @Override
    public double getMaxValue() {
        return number("maximum", 1);
    }

    @Override
    public double getLineWidthFactor() {
        return number("thickness", 1);
    }
}
