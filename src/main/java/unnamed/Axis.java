package unnamed;

/** An axis of a view: its scale and the range it shows, from a lowest to a highest plain value. */
public class Axis
{
    private final AxisScale scale;
    private final double minimum;
    private final double maximum;

    public Axis(final AxisScale scale, final double minimum, final double maximum)
    {
        this.scale = scale;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public AxisScale getScale()
    {
        return scale;
    }

    /** The lowest value shown, on the axis' scale. */
    public double getScaledMinimum()
    {
        return scale.scale(minimum);
    }

    /** The range shown, on the axis' scale. */
    public double getSpan()
    {
        return scale.scale(maximum) - scale.scale(minimum);
    }

    /** Where a value on the axis' scale lies: 0 at the lowest value shown, 1 at the highest. */
    public double toFraction(final double scaledValue)
    {
        return (scaledValue - getScaledMinimum()) / getSpan();
    }
}
