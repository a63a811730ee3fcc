package unnamed;

import com.drarovan.graphics.Gradient;
import com.drarovan.graphics.GraphicsContext;

/** Makes the paint that colours a spectrum by frequency: a horizontal gradient through the rainbow's colours. */
public final class RainbowPaints
{
    private RainbowPaints()
    {
    }

    public static Gradient create(final GraphicsContext graphics, final SpectrumColoring coloring, final double left,
            final double right)
    {
        final Gradient gradient = graphics.createLinearGradient(left, 0, right, 0);
        final ObjectValue[] colors = coloring.getRainbowColors();
        for (int i = 0; i < colors.length; i++)
        {
            gradient.addColorStop(colors.length == 1 ? 0.0 : (double) i / (colors.length - 1), colors[i]);
        }
        return gradient;
    }
}
