package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** The axes behind a device's display: a line across and a line down through the middle. */
public class AxesView extends ComponentWidget {
    private static final ObjectValue AXIS_COLOR = new ObjectValue(0.5f, 0.5f, 0.5f);

    public static AxesView create(final AxesSpec spec) {
        return new AxesView();
    }

    protected AxesView() {
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        graphics.setColor(AXIS_COLOR);
        graphics.setLineWidth(1.0);
        graphics.newPath();
        graphics.moveTo(0, getHeight() / 2.0);
        graphics.lineTo(getWidth(), getHeight() / 2.0);
        graphics.moveTo(getWidth() / 2.0, 0);
        graphics.lineTo(getWidth() / 2.0, getHeight());
        graphics.stroke();
    }
}
