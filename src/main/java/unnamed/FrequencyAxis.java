package unnamed;

/** A horizontal axis over the frequencies of a spectrum, on the scale of the axis it replaces. */
public class FrequencyAxis extends Axis
{
    public FrequencyAxis(final Axis axis, final double frequencyMin, final double frequencyMax)
    {
        super(axis.getScale(), frequencyMin, frequencyMax);
    }
}
