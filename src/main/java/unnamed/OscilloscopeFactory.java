/*
 * Creates an oscilloscope view straight from the spec, with no bindings and no use of the build
 * context.
 */
package unnamed;

public class OscilloscopeFactory extends ComponentFactory<OscilloscopeSpec> {
    @Override
    public int getId() {
        return 1810;
    }

    @Override
    public Widget create(OscilloscopeSpec spec, BuildContext context) {
        return OscilloscopeView.create(spec);
    }

    @Override
    public String getName() {
        return "Oscilloscope";
    }
}
