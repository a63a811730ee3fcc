/*
 * Widget that paints each pitch of its value property as a horizontal line, then the label over
 * it, both in the line color.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** The pitches of its value (note numbers 0 to 127), each a line across the view at its height, under a label. */
public class PitchesView extends ComponentWidget {
    private final WidgetProperty label = property("");
    private final WidgetProperty color = property(null);
    private final WidgetProperty value = property(null);

    public static PitchesView of(final PitchesSpec spec) {
        return new PitchesView();
    }

    protected PitchesView() {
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

    @Override
    protected void paint(final GraphicsContext graphics) {
        // With no color set, the lines and the label use DEFAULT_COLOR.
        final ObjectValue lineColor = color.getColor(DEFAULT_COLOR);
        graphics.setColor(lineColor);
        graphics.setLineWidth(1.0);
        graphics.newPath();
        for (final double pitch : value.getDoubles()) {
            // Out-of-range pitches are pinned to the edges. For example, 63.5 maps to 0.5 (mid
            // height) and 140 clamps to 127, which maps to 1.0 (the top).
            final double y = toY(MathUtil.clamp(pitch, 0.0, 127.0) / 127.0);
            graphics.moveTo(0, y);
            graphics.lineTo(getWidth(), y);
        }
        // All lines are built as one path and stroked once.
        graphics.stroke();
        paintLabel(graphics, label.getText(), lineColor);
    }
}
