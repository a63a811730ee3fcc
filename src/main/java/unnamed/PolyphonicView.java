/*
 * Draws a polyphonic value as filled bars, one per voice, taking the voice levels and the colour
 * from the widget's two properties each time it paints.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** A polyphonic value: one bar per voice (each 0 to 1) side by side in the view's colour. */
public class PolyphonicView extends ComponentWidget {
    private final WidgetProperty value = property(null);
    private final WidgetProperty color = property(null);

    public static PolyphonicView of(final PolyphonicObserverSpec spec) {
        return new PolyphonicView();
    }

    protected PolyphonicView() {
    }

    public WidgetProperty valueProperty() {
        return value;
    }

    public WidgetProperty colorProperty() {
        return color;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        paintVoices(this, graphics, value.getDoubles(), color.getColor(DEFAULT_COLOR));
    }

    /** Paints one bar per voice across the view. */
    static void paintVoices(final ComponentWidget view, final GraphicsContext graphics, final double[] voices,
            final ObjectValue color) {
        // With no voices nothing is drawn, which also keeps the width below from being divided by
        // zero.
        if (voices.length == 0) {
            return;
        }
        // For example, a width of 100 with 4 voices gives bars 25 wide, each drawn 24 wide (never
        // under 1) to leave a gap.
        final double barWidth = (double) view.getWidth() / voices.length;
        graphics.setColor(color);
        graphics.newPath();
        for (int i = 0; i < voices.length; i++) {
            // Levels are clamped to 0..1 before mapping, and each bar runs down from its top to
            // the view's bottom.
            final double top = view.toY(MathUtil.clamp(voices[i], 0.0, 1.0));
            graphics.rectangle(i * barWidth, top, Math.max(1.0, barWidth - 1), view.getHeight() - top);
        }
        graphics.fill();
    }
}
