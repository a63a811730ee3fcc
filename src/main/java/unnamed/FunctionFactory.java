/*
 * Builds an expression curve from a function spec and binds its value to the spec's function
 * through the widget-aware binding. Eighteen further display properties are bound to spec values.
 * When the spec is editable, fifteen of those same spec properties are also bound to matching
 * editable properties, so each appears in both a plain and an editable binding.
 */
package unnamed;

public class FunctionFactory extends ComponentFactory<FunctionSpec> {
    @Override
    public int getId() {
        return 3402;
    }

    @Override
    public Widget create(FunctionSpec spec, BuildContext context) {
        final var component = ExpressionCurve.create(spec);

        // The spec's function drives the value property. The result property at the end is a
        // separate plain binding to the spec's value.
        bindWidget(component, component.valueProperty(), spec, spec.getFunction());

        bindProperty(component.inputProperty(), spec, spec.getInput());
        bindProperty(component.offsetProperty(), spec, spec.getOffset());
        bindProperty(component.captionProperty(), spec, spec.getLabel());
        bindProperty(component.lineColorProperty(), spec, spec.getColor());
        // Zoom takes the spec's scale, while the scale property further down is fed from
        // thickness.
        bindProperty(component.zoomProperty(), spec, spec.getScale());
        bindProperty(component.originXProperty(), spec, spec.getX());
        bindProperty(component.originYProperty(), spec, spec.getY());
        bindProperty(component.minimumProperty(), spec, spec.getMinimum());
        bindProperty(component.maximumProperty(), spec, spec.getMaximum());
        bindProperty(component.stepProperty(), spec, spec.getStep());
        bindProperty(component.widthProperty(), spec, spec.getWidth());
        bindProperty(component.plotHeightProperty(), spec, spec.getHeight());
        bindProperty(component.rangeStartProperty(), spec, spec.getStart());
        bindProperty(component.rangeEndProperty(), spec, spec.getEnd());
        bindProperty(component.lowerProperty(), spec, spec.getLower());
        bindProperty(component.upperProperty(), spec, spec.getUpper());
        bindProperty(component.scaleProperty(), spec, spec.getThickness());
        // The result property is bound to the spec's value, which is separate from the function
        // bound to the value property.
        bindProperty(component.resultProperty(), spec, spec.getValue());

        // Input, thickness and value get no editable counterpart, so they keep only their plain
        // bindings even when the spec is editable.
        if (spec.isEditable()) {
            bindEditableProperty(component.editableRangeStartProperty(), spec, spec.getStart());
            bindEditableProperty(component.editableRangeEndProperty(), spec, spec.getEnd());
            bindEditableProperty(component.editableLowerProperty(), spec, spec.getLower());
            bindEditableProperty(component.editableUpperProperty(), spec, spec.getUpper());
            bindEditableProperty(component.editableOffsetProperty(), spec, spec.getOffset());
            bindEditableProperty(component.editableCaptionProperty(), spec, spec.getLabel());
            bindEditableProperty(component.editableLineColorProperty(), spec, spec.getColor());
            bindEditableProperty(component.editableZoomProperty(), spec, spec.getScale());
            bindEditableProperty(component.editableOriginXProperty(), spec, spec.getX());
            bindEditableProperty(component.editableOriginYProperty(), spec, spec.getY());
            bindEditableProperty(component.editableMinimumProperty(), spec, spec.getMinimum());
            bindEditableProperty(component.editableMaximumProperty(), spec, spec.getMaximum());
            bindEditableProperty(component.editableStepProperty(), spec, spec.getStep());
            bindEditableProperty(component.editableWidthProperty(), spec, spec.getWidth());
            bindEditableProperty(component.editablePlotHeightProperty(), spec, spec.getHeight());
        }

        return component;
    }

    @Override
    public String getName() {
        return "Function";
    }
}
