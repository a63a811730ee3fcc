package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The knob styles of a theme by name; a later style of a name replaces the earlier. */
public class KnobStyleSet {
    private final Map<String, KnobStyle> knobs = new LinkedHashMap<>();

    public synchronized void add(KnobStyle knob) {
        knobs.put(knob.getName(), knob);
    }

    /** The knob style of the name; a name the theme does not define is reported. */
    public synchronized KnobStyle getKnob(String name) {
        KnobStyle knob = knobs.get(name);
        if (knob == null) {
            throw new IllegalArgumentException("Unknown knob style \"" + name + "\"");
        }
        return knob;
    }
}
