/*
 * Builds a bounded scale from a set of values: a sorted copy is kept, and its smallest and largest
 * entries become the scale's bounds.
 */
package unnamed;

import java.util.Arrays;

/** A scale of distinct values only (e.g. 1/16, 1/8, 1/4 ...), in rising order, spread evenly over a control. */
public class MappedScale extends BoundedScale {
    private final double[] values;

    public MappedScale(final double[] values, final double defaultValue, final ScaleOrigin origin) {
        // Sorting happens in the argument of this() because the bounds given to super must come
        // from the sorted array.
        this(origin, defaultValue, sortedCopy(values));
    }

    private MappedScale(final ScaleOrigin origin, final double defaultValue, final double[] sorted) {
        super(sorted[0], sorted[sorted.length - 1], defaultValue, origin);
        this.values = sorted;
    }

    private static double[] sortedCopy(final double[] values) {
        assert Assertions.check(values.length >= 2);
        final double[] sorted = values.clone();
        Arrays.sort(sorted);
        return sorted;
    }

    public double[] getValues() {
        return values.clone();
    }
}
