/*
 * Converts values of a continuous scale to positions from 0 to 1 and back, linearly, clamping
 * input at both ends.
 */
package unnamed;

/** Maps a value of a continuous scale to its position (0..1) on a control, linearly, and back. */
public class ContinuousScaleMapper extends ScaleValueMapper {
    private final ContinuousScale scale;

    public ContinuousScaleMapper(final ContinuousScale scale) {
        this.scale = scale;
    }

    @Override
    public double map(final double value) {
        // Example: on a scale from -12 to 12, the value 6 gives (6 + 12) / 24 = 0.75.
        return (clamp(value) - scale.getMinimum()) / (scale.getMaximum() - scale.getMinimum());
    }

    @Override
    public double unmap(final double position) {
        // Positions outside 0..1 are clamped first, so the result never leaves the scale.
        return scale.getMinimum() + Math.max(0.0, Math.min(1.0, position)) * (scale.getMaximum() - scale.getMinimum());
    }

    @Override
    public double clamp(final double value) {
        return Math.max(scale.getMinimum(), Math.min(scale.getMaximum(), value));
    }

    @Override
    public boolean isLinear() {
        return true;
    }
}
