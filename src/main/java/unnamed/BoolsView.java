/*
 * Paints one box per entry of the value array in a row across the lower half of the widget, filled
 * for a nonzero entry and outlined for zero, then paints the label in the same colour.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** A row of boxes, one per boolean value, filled in the view's colour where the value is true, under a label. */
public class BoolsView extends ComponentWidget {
    private final WidgetProperty value = property(null);
    private final WidgetProperty label = property("");
    private final WidgetProperty color = property(null);

    public static BoolsView of(final BoolsSpec spec) {
        return new BoolsView();
    }

    protected BoolsView() {
    }

    public WidgetProperty valueProperty() {
        return value;
    }

    public WidgetProperty labelProperty() {
        return label;
    }

    public WidgetProperty colorProperty() {
        return color;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        final double[] values = value.getDoubles();
        // When no colour is set, the boxes and the label use DEFAULT_COLOR.
        final ObjectValue boxColor = color.getColor(DEFAULT_COLOR);
        graphics.setColor(boxColor);
        graphics.setLineWidth(1.0);
        // An empty array draws no boxes, but the label is still painted.
        if (values.length > 0) {
            // For a width of 100 and 4 values, boxWidth is 25, so box i starts at x = 25i + 1 and
            // is 23 wide; Math.max keeps each box at least 1 wide when the boxes are narrower than
            // 3.
            final double boxWidth = (double) getWidth() / values.length;
            for (int i = 0; i < values.length; i++) {
                graphics.newPath();
                graphics.rectangle(i * boxWidth + 1, getHeight() / 2.0, Math.max(1.0, boxWidth - 2), getHeight() / 2.0 - 1);
                // Any nonzero entry counts as true.
                if (values[i] != 0) {
                    graphics.fill();
                } else {
                    graphics.stroke();
                }
            }
        }
        paintLabel(graphics, label.getText(), boxColor);
    }
}
