package unnamed;

import com.drarovan.flt.widget.theme.Theme;

import java.util.LinkedHashMap;
import java.util.Map;

/** The icons of a theme by name; a later icon of a name replaces the earlier, a name the theme lacks is reported. */
public class IconRegistry {
    private final Map<String, Icon> icons = new LinkedHashMap<>();

    /** An icon of the name for the theme, drawn from the SVG file. */
    public static Icon createIcon(Theme theme, String name, String file) {
        if (theme == null) {
            throw new IllegalArgumentException("The icon " + name + " is made for a theme");
        }
        return new Icon(name, file);
    }

    public synchronized void register(Icon icon) {
        icons.put(icon.getName(), icon);
    }

    public synchronized Icon get(String name) {
        final Icon icon = icons.get(name);
        if (icon == null) {
            throw new IllegalArgumentException("Unknown icon \"" + name + "\"");
        }
        return icon;
    }
}
