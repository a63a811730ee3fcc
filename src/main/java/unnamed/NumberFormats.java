package unnamed;

import java.math.BigDecimal;
import java.util.function.DoubleFunction;

/** How controls show numbers. */
public final class NumberFormats {
    private NumberFormats() {
    }

    /** Up to two decimals, without trailing zeros (e.g. 0.5, 12, -3.25). */
    public static DoubleFunction<String> standard() {
        return value -> BigDecimal.valueOf(Math.round(value * 100.0) / 100.0).stripTrailingZeros().toPlainString();
    }
}
