package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named colors of a theme. The default, icon and selected icon colors are always there; others are defined by
 * name with a gray level (0 black to 255 white). A name the palette does not define is reported.
 */
public class ColorPalette {
    private final Map<String, ThemeColor> colors = new LinkedHashMap<>();
    private final Map<String, Integer> levels = new LinkedHashMap<>();

    public ColorPalette() {
        define("Default", 200);
        define("Icon", 180);
        define("Selected Icon", 255);
    }

    /** Defines the color of the name at the gray level, or returns it when it is defined already. */
    public synchronized ThemeColor define(String name, int level) {
        ThemeColor color = colors.get(name);
        if (color == null) {
            color = new ThemeColor(name);
            colors.put(name, color);
            levels.put(name, Math.max(0, Math.min(255, level)));
        }
        return color;
    }

    public synchronized ThemeColor get(String name) {
        ThemeColor color = colors.get(name);
        if (color == null) {
            throw new IllegalArgumentException("Unknown color \"" + name + "\"");
        }
        return color;
    }

    /** The gray level the color of the name was defined with. */
    public synchronized int getLevel(String name) {
        get(name);
        return levels.get(name);
    }

    public ThemeColor defaultColor() {
        return get("Default");
    }

    public ThemeColor iconColor() {
        return get("Icon");
    }

    public ThemeColor selectedIconColor() {
        return get("Selected Icon");
    }
}
