/*
 * Builds a bools view and binds its value with the widget passed along. Label and color are then
 * bound as plain properties.
 */
package unnamed;

public class BoolsFactory extends ComponentFactory<BoolsSpec> {
    @Override
    public int getId() {
        return 3435;
    }

    @Override
    public Widget create(BoolsSpec spec, BuildContext context) {
        final var widget = BoolsView.of(spec);

        bindWidget(widget, widget.valueProperty(), spec, spec.getValue());
        bindProperty(widget.labelProperty(), spec, spec.getLabel());
        bindProperty(widget.colorProperty(), spec, spec.getColor());

        return widget;
    }

    @Override
    public String getName() {
        return "Bools";
    }
}
