package unnamed;

/**
 * The spec of a lightweight oscilloscope: a waveform view of its input (a {@link WaveformRenderer} of the signal),
 * on a linear curve, with silence shown as a line.
 */
public class LightweightOscilloscopeSpec extends ComponentSpec implements WaveformModel {
    @Override
    public Object getDataSource() {
        final ObservableValue input = getInput();
        return input != null ? input.getValue() : null;
    }

    @Override
    public ValueCurve getSourceCurve() {
        return ValueCurve.LINEAR;
    }

    @Override
    public Object getTarget() {
        return null;
    }

    @Override
    public double getMinimumBarHeight() {
        return 1.0;
    }
}
