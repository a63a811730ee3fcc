/*
 * Picks one of two views by the spec's compact flag. The compact view gets only its value binding.
 * The full view also binds color to the spec's y, as an editable binding when the spec is editable
 * and as a plain one otherwise.
 */
package unnamed;

public class PolyphonicObserverFactory extends ComponentFactory<PolyphonicObserverSpec> {
    @Override
    public int getId() {
        return 1816;
    }

    @Override
    public Widget create(PolyphonicObserverSpec spec, BuildContext context) {
        // Returning early means the compact view skips the color binding and ignores the editable
        // flag.
        if (spec.isCompact()) {
            final var component = CompactPolyphonicView.create(spec);
            bindWidget(component, component.valueProperty(), spec, spec.getValue());
            return component;
        }

        final var component = PolyphonicView.of(spec);

        bindWidget(component, component.valueProperty(), spec, spec.getValue());

        if (spec.isEditable()) {
            bindEditableProperty(component.colorProperty(), spec, spec.getY());
        } else {
            bindProperty(component.colorProperty(), spec, spec.getY());
        }

        return component;
    }

    @Override
    public String getName() {
        return "Polyphonic Observer";
    }
}
