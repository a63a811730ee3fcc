/*
 * Builds a frequency spectrum widget whose value is bound, with the widget passed along, to the
 * spec's color. Its range start follows the spec's scale and its input follows the spec's offset.
 */
package unnamed;

public class SpectrumFactory extends ComponentFactory<SpectrumSpec> {
    @Override
    public int getId() {
        return 1852;
    }

    @Override
    public Widget create(SpectrumSpec spec, BuildContext context) {
        final var component = FrequencySpectrumWidget.create(spec);

        bindWidget(component, component.valueProperty(), spec, spec.getColor());
        bindProperty(component.rangeStartProperty(), spec, spec.getScale());
        bindProperty(component.inputProperty(), spec, spec.getOffset());

        return component;
    }

    @Override
    public String getName() {
        return "Spectrum";
    }
}
