package unnamed;

/** Beat times are kept on a grid of 1/2^20 beat, so sums and differences do not drift. */
public final class BeatTimeUtil {
    private static final double GRID = 1 << 20;

    /** The shortest length a beat time can have: one step of the grid. */
    public static final double MIN_VALUE = 1.0 / GRID;

    private BeatTimeUtil() {
    }

    public static double normalize(double beats) {
        return Math.round(beats * GRID) / GRID;
    }

    public static double round(double beats) {
        return normalize(beats);
    }

    public static double roundTime(double beats) {
        return normalize(beats);
    }

    /** A length on the grid, never shorter than one step of it. */
    public static double roundDuration(double beats) {
        return Math.max(MIN_VALUE, normalize(beats));
    }
}
