/*
 * Builds a bars view from its spec. Label, color and scale get plain property bindings to spec
 * values, while value goes through the binding that also receives the widget.
 */
package unnamed;

public class BarsFactory extends ComponentFactory<BarsSpec> {
    @Override
    public int getId() {
        return 1872;
    }

    @Override
    public Widget create(BarsSpec spec, BuildContext context) {
        final var widget = BarsView.of(spec);

        bindProperty(widget.labelProperty(), spec, spec.getLabel());
        bindProperty(widget.colorProperty(), spec, spec.getColor());
        // Value is the only property here bound with the widget itself passed in, unlike the plain
        // bindings around it.
        bindWidget(widget, widget.valueProperty(), spec, spec.getValue());
        bindProperty(widget.scaleProperty(), spec, spec.getScale());

        return widget;
    }

    @Override
    public String getName() {
        return "Bars";
    }
}
