/*
 * Paints the samples bound from the spec's input as one stroked polyline, reading them again on
 * each paint and spreading them across the view's width.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** An oscilloscope: the samples (-1 to 1) of its spec's input drawn as a trace across the view, 0 in the middle. */
public class OscilloscopeView extends ComponentWidget {
    private final WidgetProperty samples = property(null);

    public static OscilloscopeView create(final OscilloscopeSpec spec) {
        final OscilloscopeView view = new OscilloscopeView();
        view.samples.bind(spec.getInput());
        return view;
    }

    protected OscilloscopeView() {
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        final double[] values = samples.getDoubles();
        // Fewer than two samples draw nothing, which also keeps the x step below from dividing by
        // zero.
        if (values.length < 2) {
            return;
        }
        graphics.setColor(DEFAULT_COLOR);
        graphics.setLineWidth(1.0);
        graphics.newPath();
        for (int i = 0; i < values.length; i++) {
            final double x = toX((double) i / (values.length - 1));
            // Each sample is clamped to -1..1 and then mapped so that -1 gives 0, 0 gives 0.5 and
            // 1 gives 1.
            final double y = toY(0.5 + 0.5 * MathUtil.clamp(values[i], -1.0, 1.0));
            if (i == 0) {
                graphics.moveTo(x, y);
            } else {
                graphics.lineTo(x, y);
            }
        }
        graphics.stroke();
    }
}
