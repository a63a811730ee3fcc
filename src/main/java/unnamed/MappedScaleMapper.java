/*
 * Maps between values and control positions by index: n sorted values sit at 0, 1/(n-1) and so on
 * up to 1, and both directions snap to a stored value.
 */
package unnamed;

/** Maps the values of a mapped scale to evenly spread positions (0..1) on a control; a position takes the nearest value. */
public class MappedScaleMapper extends ScaleValueMapper {
    private final double[] values;

    public MappedScaleMapper(final MappedScale scale) {
        values = scale.getValues();
    }

    private int indexOf(final double value) {
        int nearest = 0;
        for (int i = 1; i < values.length; ++i) {
            // Strict less-than keeps the lower index on a tie; for example, with the values 1, 2
            // and 4, the value 3 gives index 1.
            if (Math.abs(values[i] - value) < Math.abs(values[nearest] - value)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    public double map(final double value) {
        return (double) indexOf(value) / (values.length - 1);
    }

    @Override
    public double unmap(final double position) {
        final double clamped = Math.max(0.0, Math.min(1.0, position));
        // For example, with four values, position 0.5 gives 1.5, which rounds to 2, the third
        // value.
        return values[(int) Math.round(clamped * (values.length - 1))];
    }

    @Override
    public double clamp(final double value) {
        return values[indexOf(value)];
    }

    @Override
    public boolean isLinear() {
        return false;
    }
}
