package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * How a widget takes up the room of its parent: {@link #FIXED} keeps its preferred size, {@link #FILL} takes what
 * is left. Layouts share out the room left over by weight ({@link #setWeight}); a widget without a weight has 1.
 */
public enum WidgetSizing {
    FIXED,
    FILL;

    private static final Map<Object, Float> weights = new WeakHashMap<>();

    /** Sets the weight of a widget or span; 0 keeps it from growing. */
    public static synchronized void setWeight(final Object target, final float weight) {
        if (weight < 0.0f) {
            throw new IllegalArgumentException("Negative weight " + weight);
        }
        weights.put(target, weight);
    }

    public static synchronized float getWeight(final Object target) {
        final Float weight = weights.get(target);
        return weight != null ? weight : 1.0f;
    }
}
