package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** A horizontal line at the height of its value (0 to 1), from the left edge to its range end (0 to 1 across). */
public class LineView extends ComponentWidget {
    private final WidgetProperty rangeEnd = property(1.0);
    private final WidgetProperty value = property(0.0);

    public static LineView create(final LineSpec spec) {
        return new LineView();
    }

    protected LineView() {
    }

    public WidgetProperty rangeEndProperty() {
        return rangeEnd;
    }

    public WidgetProperty valueProperty() {
        return value;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        final double y = toY(MathUtil.clamp(value.getDouble(0.0), 0.0, 1.0));
        graphics.setColor(DEFAULT_COLOR);
        graphics.setLineWidth(1.0);
        graphics.newPath();
        graphics.moveTo(0, y);
        graphics.lineTo(toX(MathUtil.clamp(rangeEnd.getDouble(1.0), 0.0, 1.0)), y);
        graphics.stroke();
    }
}
