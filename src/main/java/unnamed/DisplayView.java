/*
 * Paints the display in three layers, in this order: the background fill, the grid lines, then the
 * content line, so each later layer is drawn over the earlier ones. The paint method reads all
 * four properties on every call. A null background skips the fill, a grid below 2 skips the grid,
 * and fewer than two values skip the line.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * The display of a device: its background colour, a grid of as many divisions across and down as the grid holds, and
 * its content (a row of values from 0 to 1) drawn as a line of the thickness the view holds.
 */
public class DisplayView extends ComponentWidget {
    private static final ObjectValue GRID_COLOR = new ObjectValue(0.35f, 0.35f, 0.35f);

    private final WidgetProperty grid = property(0.0);
    private final WidgetProperty content = property(null);
    private final WidgetProperty background = property(null);
    private final WidgetProperty thickness = property(1.0);

    public static DisplayView create(final DisplaySpec spec, final BuildContext context) {
        return new DisplayView();
    }

    protected DisplayView() {
    }

    public WidgetProperty gridProperty() {
        return grid;
    }

    public WidgetProperty contentProperty() {
        return content;
    }

    public WidgetProperty backgroundProperty() {
        return background;
    }

    public WidgetProperty thicknessProperty() {
        return thickness;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        final ObjectValue fill = background.getColor(null);
        if (fill != null) {
            graphics.setColor(fill);
            graphics.newPath();
            graphics.rectangle(0.0, 0.0, getWidth(), getHeight());
            graphics.fill();
        }
        // The grid value is truncated to a whole number, so 4.7 gives 4 divisions.
        final int divisions = (int) grid.getDouble(0.0);
        if (divisions > 1) {
            graphics.setColor(GRID_COLOR);
            graphics.setLineWidth(1.0);
            graphics.newPath();
            // Only the divisions minus one inner lines are drawn each way, at i/divisions; 4
            // divisions give lines at 0.25, 0.5 and 0.75, with no line on the edges. They all go
            // into one path that is stroked once.
            for (int i = 1; i < divisions; i++) {
                final double part = (double) i / divisions;
                graphics.moveTo(toX(part), 0);
                graphics.lineTo(toX(part), getHeight());
                graphics.moveTo(0, toY(part));
                graphics.lineTo(getWidth(), toY(part));
            }
            graphics.stroke();
        }
        final double[] values = content.getDoubles();
        // A line needs at least two points, so an empty or single-value row draws nothing.
        if (values.length > 1) {
            graphics.setColor(DEFAULT_COLOR);
            graphics.setLineWidth(thickness.getDouble(1.0));
            graphics.newPath();
            for (int i = 0; i < values.length; i++) {
                // The points are spread evenly from edge to edge: 5 values sit at fractions 0,
                // 0.25, 0.5, 0.75 and 1. The length is above 1 here, so the divisor is never zero.
                final double x = toX((double) i / (values.length - 1));
                if (i == 0) {
                    graphics.moveTo(x, toY(values[i]));
                } else {
                    graphics.lineTo(x, toY(values[i]));
                }
            }
            graphics.stroke();
        }
    }
}
