/*
 * Builds a pitches view and binds label and color as plain properties. Value is then bound with
 * the widget passed along, the same three properties the bools factory binds, in a different
 * order.
 */
package unnamed;

public class PitchesFactory extends ComponentFactory<PitchesSpec> {
    @Override
    public int getId() {
        return 3436;
    }

    @Override
    public Widget create(PitchesSpec spec, BuildContext context) {
        final var widget = PitchesView.of(spec);

        bindProperty(widget.labelProperty(), spec, spec.getLabel());
        bindProperty(widget.colorProperty(), spec, spec.getColor());
        bindWidget(widget, widget.valueProperty(), spec, spec.getValue());

        return widget;
    }

    @Override
    public String getName() {
        return "Pitches";
    }
}
