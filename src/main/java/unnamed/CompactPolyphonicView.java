/*
 * A small widget that paints the doubles of its value property as voice bars through
 * PolyphonicView, in the default color. It asks for 32 along the horizontal and 12 along the
 * vertical.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** A polyphonic value drawn small: one thin bar per voice (each 0 to 1). */
public class CompactPolyphonicView extends ComponentWidget {
    private final WidgetProperty value = property(null);

    public static CompactPolyphonicView create(final PolyphonicObserverSpec spec) {
        return new CompactPolyphonicView();
    }

    protected CompactPolyphonicView() {
    }

    public WidgetProperty valueProperty() {
        return value;
    }

    @Override
    protected long getPreferredSize(final com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? 32L : 12L;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        // The values painted are those the property holds at the moment of painting.
        PolyphonicView.paintVoices(this, graphics, value.getDoubles(), DEFAULT_COLOR);
    }
}
