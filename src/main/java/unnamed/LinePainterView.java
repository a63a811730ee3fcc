/*
 * Paints the background rectangle first, then, when the stroke holds at least two values, an
 * optional filled area under the line and the line itself in the default colour. Values are spread
 * evenly across the width by index and mapped to height through toY.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * A line through a row of values (its stroke, each 0 to 1) of the thickness the view holds, over its background
 * colour, with the room below the line filled in its fill colour where it has one.
 */
public class LinePainterView extends ComponentWidget {
    private final WidgetProperty stroke = property(null);
    private final WidgetProperty background = property(null);
    private final WidgetProperty thickness = property(1.0);
    private final WidgetProperty fill = property(null);

    public static LinePainterView create(final LinePainterSpec spec, final BuildContext context) {
        return new LinePainterView();
    }

    protected LinePainterView() {
    }

    public WidgetProperty strokeProperty() {
        return stroke;
    }

    public WidgetProperty backgroundProperty() {
        return background;
    }

    public WidgetProperty thicknessProperty() {
        return thickness;
    }

    public WidgetProperty fillProperty() {
        return fill;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        final ObjectValue backgroundColor = background.getColor(null);
        if (backgroundColor != null) {
            graphics.setColor(backgroundColor);
            graphics.newPath();
            graphics.rectangle(0.0, 0.0, getWidth(), getHeight());
            graphics.fill();
        }
        final double[] values = stroke.getDoubles();
        // A line needs two points; with one value, values.length - 1 in addLine would be zero and
        // give 0/0 for x, so only the background is drawn.
        if (values.length < 2) {
            return;
        }
        final ObjectValue fillColor = fill.getColor(null);
        if (fillColor != null) {
            graphics.setColor(fillColor);
            graphics.newPath();
            // Starting at the bottom-left corner and ending at the bottom-right lets closePath
            // enclose the room under the line.
            graphics.moveTo(0, getHeight());
            addLine(graphics, values);
            graphics.lineTo(getWidth(), getHeight());
            graphics.closePath();
            graphics.fill();
        }
        graphics.setColor(DEFAULT_COLOR);
        // The line width falls back to 1.0 when the property gives no number.
        graphics.setLineWidth(thickness.getDouble(1.0));
        graphics.newPath();
        graphics.moveTo(0, toY(values[0]));
        addLine(graphics, values);
        graphics.stroke();
    }

    private void addLine(final GraphicsContext graphics, final double[] values) {
        for (int i = 0; i < values.length; i++) {
            // Example: with five values, i runs 0 to 4 and the x fractions are 0, 0.25, 0.5, 0.75
            // and 1.
            graphics.lineTo(toX((double) i / (values.length - 1)), toY(values[i]));
        }
    }
}
