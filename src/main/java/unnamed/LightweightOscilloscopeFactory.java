/*
 * Builds a waveform view and binds its value to the spec's input, with the widget passed along.
 * Seven more view properties are then bound to spec values.
 */
package unnamed;

public class LightweightOscilloscopeFactory extends ComponentFactory<LightweightOscilloscopeSpec> {
    @Override
    public int getId() {
        return 2075;
    }

    @Override
    public Widget create(LightweightOscilloscopeSpec spec, BuildContext context) {
        final var child = WaveformView.create(spec);

        bindWidget(child, child.valueProperty(), spec, spec.getInput());
        // Pairings follow the code rather than the names: color takes minimum, time takes x, label
        // takes y, index takes offset, grid takes maximum and hold takes step.
        bindProperty(child.colorProperty(), spec, spec.getMinimum());
        bindProperty(child.timeProperty(), spec, spec.getX());
        bindProperty(child.labelProperty(), spec, spec.getY());
        bindProperty(child.indexProperty(), spec, spec.getOffset());
        bindProperty(child.textProperty(), spec, spec.getLabel());
        bindProperty(child.gridProperty(), spec, spec.getMaximum());
        bindProperty(child.holdProperty(), spec, spec.getStep());
        return child;
    }

    @Override
    public String getName() {
        return "LightweightOscilloscope";
    }
}
