package unnamed;

/**
 * Integer helpers for sample processing.
 */
public final class LogicMath {
    private LogicMath() {
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
