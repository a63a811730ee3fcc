package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * The curve of a component that bends its input: the transfer function drawn over its input from 0 to 1 for the bend
 * its input value gives, and a dot at the position the component is at, at the height of its output.
 */
public class CurveView extends ComponentWidget {
    private final TransferFunction transfer;
    private final WidgetProperty bend = property(0.0);
    private final WidgetProperty output = property(0.0);
    private final WidgetProperty position = property(0.0);

    /**
     * @param input The bend of the curve (-1 to 1).
     * @param transfer The curve; it turns the bend around itself where the curve is reversed.
     * @param reverse Whether the curve is reversed.
     */
    public static CurveView create(final ObservableValue input, final TransferFunction transfer, final boolean reverse) {
        final CurveView view = new CurveView(transfer);
        view.bend.bind(input);
        return view;
    }

    protected CurveView(final TransferFunction transfer) {
        this.transfer = transfer;
    }

    /** Follows the function: the curve paints again after each change of it. */
    public void link(final FunctionLink function) {
        function.addListener(event -> refresh());
    }

    public WidgetProperty outputProperty() {
        return output;
    }

    public WidgetProperty positionProperty() {
        return position;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        final double amount = bend.getDouble(0.0);
        graphics.setColor(DEFAULT_COLOR);
        graphics.setLineWidth(1.0);
        graphics.newPath();
        final int steps = (int) Math.max(1, getWidth());
        for (int i = 0; i <= steps; i++) {
            final double t = (double) i / steps;
            final double y = toY(transfer.apply(t, amount));
            if (i == 0) {
                graphics.moveTo(toX(t), y);
            } else {
                graphics.lineTo(toX(t), y);
            }
        }
        graphics.stroke();
        final double dotX = toX(MathUtil.clamp(position.getDouble(0.0), 0.0, 1.0));
        final double dotY = toY(MathUtil.clamp(output.getDouble(0.0), 0.0, 1.0));
        graphics.fillRoundedRectangle(dotX - 3, dotY - 3, 6, 6, 3);
    }
}
