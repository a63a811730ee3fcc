package unnamed;

/**
 * Small numeric helpers.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** The smallest n with 2^n >= value (value >= 1). */
    public static int ceilLog2(int value) {
        return 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static long clamp(long value, long min, long max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** The sum of two non-negative lengths, held at Long.MAX_VALUE instead of overflowing. */
    public static long add(long a, long b) {
        final long sum = a + b;
        return ((a ^ sum) & (b ^ sum)) < 0 ? (a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE) : sum;
    }

    /** Same as {@link #add(long, long)}: a position plus a length, held at the bounds. */
    public static long sum(long a, long b) {
        return add(a, b);
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static int clampInt(long value, int min, int max) {
        return (int) clamp(value, (long) min, (long) max);
    }

    public static double clampDouble(double value, double min, double max) {
        return clamp(value, min, max);
    }

    /** The value of the range at the normalized position (0 the minimum, 1 the maximum). */
    public static double mapToRange(double normalized, double min, double max) {
        return min + normalized * (max - min);
    }

    public static boolean isPowerOfTwo(int value) {
        return value > 0 && (value & (value - 1)) == 0;
    }

    public static boolean isPowerOfTwo(long value) {
        return value > 0 && (value & (value - 1)) == 0;
    }
}
