/*
 * Builds a point view, binds its value with the widget passed along, and binds six more properties
 * to spec values. When the spec is editable, it adds editable bindings for x, y, start and end.
 */
package unnamed;

public class PointFactory extends ComponentFactory<PointSpec> {
    @Override
    public int getId() {
        return 1806;
    }

    @Override
    public Widget create(PointSpec spec, BuildContext context) {
        final var widget = PointView.create(spec);

        bindWidget(widget, widget.valueProperty(), spec, spec.getValue());
        bindProperty(widget.xProperty(), spec, spec.getX());
        bindProperty(widget.yProperty(), spec, spec.getY());
        bindProperty(widget.startProperty(), spec, spec.getStart());
        bindProperty(widget.endProperty(), spec, spec.getEnd());
        // Size is fed from the spec's scale.
        bindProperty(widget.sizeProperty(), spec, spec.getScale());
        bindProperty(widget.heightProperty(), spec, spec.getHeight());

        // Size and height get no editable binding; only x, y, start and end are bound a second
        // time as editable.
        if (spec.isEditable()) {
            bindEditableProperty(widget.editableXProperty(), spec, spec.getX());
            bindEditableProperty(widget.editableYProperty(), spec, spec.getY());
            bindEditableProperty(widget.editableStartProperty(), spec, spec.getStart());
            bindEditableProperty(widget.editableEndProperty(), spec, spec.getEnd());
        }

        return widget;
    }

    @Override
    public String getName() {
        return "Point";
    }
}
