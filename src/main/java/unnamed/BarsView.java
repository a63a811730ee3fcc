/*
 * Draws one filled bar per value of the value property in a single colour, with the text of the
 * label property painted on top. Each value is multiplied by the scale property and clamped to the
 * range 0 to 1 before it sets a bar's height.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** A row of bars, one per value (0 to 1, times the scale), side by side in the view's colour, under a label. */
public class BarsView extends ComponentWidget {
    private final WidgetProperty label = property("");
    private final WidgetProperty color = property(null);
    private final WidgetProperty value = property(null);
    private final WidgetProperty scale = property(1.0);

    public static BarsView of(final BarsSpec spec) {
        return new BarsView();
    }

    protected BarsView() {
    }

    public WidgetProperty labelProperty() {
        return label;
    }

    public WidgetProperty colorProperty() {
        return color;
    }

    public WidgetProperty valueProperty() {
        return value;
    }

    public WidgetProperty scaleProperty() {
        return scale;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        final double[] values = value.getDoubles();
        final ObjectValue barColor = color.getColor(DEFAULT_COLOR);
        if (values.length > 0) {
            // The width is shared equally among the bars: a 100-wide view with 4 values gives 25
            // per bar, and each bar is drawn 23 wide from i * 25 + 1, leaving a gap of 1 on each
            // side.
            final double barWidth = (double) getWidth() / values.length;
            final double factor = scale.getDouble(1.0);
            graphics.setColor(barColor);
            for (int i = 0; i < values.length; i++) {
                final double v = MathUtil.clamp(values[i] * factor, 0.0, 1.0);
                // Bars are never narrower than 1, even when there are more values than the view
                // has width.
                graphics.rectangle(i * barWidth + 1, toY(v), Math.max(1.0, barWidth - 2), getHeight() - toY(v));
            }
            // All the rectangles are filled in one call after the loop.
            graphics.fill();
        }
        // The label is painted even when there are no values.
        paintLabel(graphics, label.getText(), barColor);
    }
}
