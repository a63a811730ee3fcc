package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * A point at its x (0 to 1 across) and y (0 to 1 up), as big as its size, filled while its value is not 0, over a
 * range from its start to its end (0 to 1 across) drawn at its height (0 to 1 up). A press in the view asks to move
 * the point there: it sets the editable x and y, which reach the values of the point where it is editable.
 */
public class PointView extends ComponentWidget {
    private final WidgetProperty value = property(1.0);
    private final WidgetProperty x = property(0.5);
    private final WidgetProperty y = property(0.5);
    private final WidgetProperty start = property(null);
    private final WidgetProperty end = property(null);
    private final WidgetProperty size = property(8.0);
    private final WidgetProperty height = property(0.0);
    private final WidgetProperty editableX = property(null);
    private final WidgetProperty editableY = property(null);
    private final WidgetProperty editableStart = property(null);
    private final WidgetProperty editableEnd = property(null);

    public static PointView create(final PointSpec spec) {
        return new PointView();
    }

    protected PointView() {
    }

    public WidgetProperty valueProperty() {
        return value;
    }

    public WidgetProperty xProperty() {
        return x;
    }

    public WidgetProperty yProperty() {
        return y;
    }

    public WidgetProperty startProperty() {
        return start;
    }

    public WidgetProperty endProperty() {
        return end;
    }

    public WidgetProperty sizeProperty() {
        return size;
    }

    public WidgetProperty heightProperty() {
        return height;
    }

    public WidgetProperty editableXProperty() {
        return editableX;
    }

    public WidgetProperty editableYProperty() {
        return editableY;
    }

    public WidgetProperty editableStartProperty() {
        return editableStart;
    }

    public WidgetProperty editableEndProperty() {
        return editableEnd;
    }

    @Override
    public boolean mousePressed(final double pressX, final double pressY) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        editableX.set(MathUtil.clamp(pressX / getWidth(), 0.0, 1.0));
        editableY.set(MathUtil.clamp(1.0 - pressY / getHeight(), 0.0, 1.0));
        return true;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        graphics.setColor(DEFAULT_COLOR);
        graphics.setLineWidth(1.0);
        if (start.get() != null && end.get() != null) {
            final double rangeY = toY(height.getDouble(0.0));
            graphics.newPath();
            graphics.moveTo(toX(start.getDouble(0.0)), rangeY);
            graphics.lineTo(toX(end.getDouble(0.0)), rangeY);
            graphics.stroke();
        }
        final double diameter = size.getDouble(8.0);
        final double left = toX(x.getDouble(0.5)) - diameter / 2;
        final double top = toY(y.getDouble(0.5)) - diameter / 2;
        if (value.getBoolean()) {
            graphics.fillRoundedRectangle(left, top, diameter, diameter, diameter / 2);
        } else {
            graphics.strokeRoundedRectangle(left, top, diameter, diameter, diameter / 2);
        }
    }
}
