package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The looks of a theme by name. */
public class LookSet {
    private final Map<String, Look> looks = new LinkedHashMap<>();

    public synchronized void add(Look look) {
        looks.put(look.getName(), look);
    }

    /** The look of the name; a name the theme does not define is reported. */
    public synchronized Look getLook(String name) {
        Look look = looks.get(name);
        if (look == null) {
            throw new IllegalArgumentException("Unknown look \"" + name + "\"");
        }
        return look;
    }
}
