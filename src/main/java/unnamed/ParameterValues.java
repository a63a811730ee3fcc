package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Sets of per-note parameter values by set id; each set holds a value per parameter id. */
public final class ParameterValues {
    private static final Map SETS = new HashMap<Integer, float[]>();

    private ParameterValues() {
    }

    public static synchronized void register(int setId, float[] values) {
        SETS.put(setId, values.clone());
    }

    /** The value of a parameter of a set, or 0 when the set does not hold it. */
    public static synchronized float lookup(int setId, int paramId, double position, int key, ExpressionType type) {
        final float[] values = (float[]) SETS.get(setId);
        return values != null && paramId >= 0 && paramId < values.length ? values[paramId] : 0f;
    }
}
