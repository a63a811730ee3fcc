/*
 * Builds an EQ point view and sets its filter type once from the spec. It then binds value,
 * position, size and text, and adds index and editable bindings only when the spec's atom or
 * editable flag allows.
 */
package unnamed;

public class EqPointFactory extends ComponentFactory<EqPointSpec> {
    @Override
    public int getId() {
        return 1855;
    }

    @Override
    public Widget create(EqPointSpec spec, BuildContext context) {
        final var widget = EqPointView.create(spec);

        // The filter type is copied once here rather than bound. So this code does not carry later
        // changes to the spec's filter into the view.
        widget.setFilterType(spec.getFilter().getType());

        bindWidget(widget, widget.valueProperty(), spec, spec.getValue());

        bindProperty(widget.xProperty(), spec, spec.getX());
        bindProperty(widget.yProperty(), spec, spec.getY());
        // Size is fed from the spec's scale.
        bindProperty(widget.sizeProperty(), spec, spec.getScale());
        bindProperty(widget.textProperty(), spec, spec.getLabel());

        // Index is bound only for indexed atoms; for any other atom, the index property is left
        // unbound.
        if (spec.getAtom() instanceof IndexedAtom) {
            final var dAtom = (IndexedAtom) spec.getAtom();
            bindProperty(widget.indexProperty(), spec, dAtom.getIndex());
        }

        // Editable x and y reuse the same spec properties as the plain bindings above, so each
        // gets a second binding.
        if (spec.isEditable()) {
            bindEditableProperty(widget.editableXProperty(), spec, spec.getX());
            bindEditableProperty(widget.editableYProperty(), spec, spec.getY());
        }
        return widget;
    }

    @Override
    public String getName() {
        return "EqPoint";
    }
}
