/*
 * Scales widths and heights to 80 percent, truncating integer results.
 */
package unnamed;

class EightyPercentScale implements ScaleProvider
{
    final WidgetBase owner;

    EightyPercentScale(WidgetBase widget)
    {
        owner = widget;
    }

    @Override
    public long scaleX(long width)
    {
        // Multiplying first keeps precision: a width of 5 gives 400 / 100 = 4.
        return 80L * width / 100L;
    }

    @Override
    public long scaleY(long height)
    {
        return 80L * height / 100L;
    }
}
