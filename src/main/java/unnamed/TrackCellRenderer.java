package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** Paints a track's cell of a tree: its name on the track's color. */
public class TrackCellRenderer {
    protected TrackCellRenderer() {
    }

    public static TrackCellRenderer create() {
        return new TrackCellRenderer();
    }

    /** Paints the cell at x, y: a swatch of the color (where the track has one) and the text after it. */
    public void paint(GraphicsContext graphics, String text, Style color, double x, double y, double height) {
        if (color != null && color.getValue() instanceof ObjectValue) {
            graphics.setColor(color.getColor());
            graphics.fillRoundedRectangle(x + 4, y + 4, 8, height - 8, 2.0);
        }
        graphics.setFontSize(13);
        graphics.drawText(x + 18, y + height / 2.0, text, Colors.get(), GraphicsContext.ALIGN_CENTER);
    }
}
