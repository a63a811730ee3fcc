package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The elements registered with a theme, by name; a later element of a name replaces the earlier. */
public class ThemeElements {
    private final Map<String, ThemeElement> elements = new LinkedHashMap<>();

    public synchronized void register(ThemeElement element) {
        elements.put(element.getName(), element);
    }

    /** The element of the name; a name the theme does not hold is reported. */
    public synchronized ThemeElement get(String name) {
        final ThemeElement element = elements.get(name);
        if (element == null) {
            throw new IllegalArgumentException("Unknown theme element \"" + name + "\"");
        }
        return element;
    }
}
