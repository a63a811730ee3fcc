package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * The point of one band of an equalizer, at its x (frequency, 0 to 1 across) and y (gain, 0 to 1 up), as big as its
 * size, with its band number (index, counted from 1) and its text (or the filter type where it has no text). The point
 * is filled while the band is on (its value is not 0). A press in the view asks to move the point there: it sets the
 * editable x and y, which reach the band's parameters where the point is editable.
 */
public class EqPointView extends PointView {
    private EqFilterType filterType = EqFilterType.BELL;
    private final WidgetProperty text = property("");
    private final WidgetProperty index = property(null);

    public static EqPointView create(final EqPointSpec spec) {
        return new EqPointView();
    }

    protected EqPointView() {
    }

    public void setFilterType(final EqFilterType filterType) {
        this.filterType = filterType;
        refresh();
    }

    public EqFilterType getFilterType() {
        return filterType;
    }

    public WidgetProperty textProperty() {
        return text;
    }

    public WidgetProperty indexProperty() {
        return index;
    }

    @Override
    protected void paint(final GraphicsContext graphics) {
        final double diameter = sizeProperty().getDouble(8.0);
        final double centerX = toX(xProperty().getDouble(0.5));
        final double centerY = toY(yProperty().getDouble(0.5));
        graphics.setColor(DEFAULT_COLOR);
        graphics.setLineWidth(1.0);
        if (valueProperty().getBoolean()) {
            graphics.fillRoundedRectangle(centerX - diameter / 2, centerY - diameter / 2, diameter, diameter, diameter / 2);
        } else {
            graphics.strokeRoundedRectangle(centerX - diameter / 2, centerY - diameter / 2, diameter, diameter, diameter / 2);
        }
        final String caption = text.getText().isEmpty() ? filterType.name() : text.getText();
        final String number = index.get() == null ? "" : (int) index.getDouble(0.0) + 1 + " ";
        graphics.drawText(centerX + diameter / 2 + 2, centerY, number + caption, DEFAULT_COLOR, GraphicsContext.ALIGN_CENTER);
    }
}
