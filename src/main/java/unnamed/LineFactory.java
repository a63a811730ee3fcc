/*
 * Builds a line view whose range end follows the spec's source. Its value is bound with the widget
 * passed along.
 */
package unnamed;

public class LineFactory extends ComponentFactory<LineSpec> {
    @Override
    public int getId() {
        return 1807;
    }

    @Override
    public Widget create(LineSpec spec, BuildContext context) {
        final var widget = LineView.create(spec);

        bindProperty(widget.rangeEndProperty(), spec, spec.getSource());
        bindWidget(widget, widget.valueProperty(), spec, spec.getValue());

        return widget;
    }

    @Override
    public String getName() {
        return "Line";
    }
}
