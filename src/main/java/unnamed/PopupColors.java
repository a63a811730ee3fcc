package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.widget.theme.Theme;

/**
 * The colors of the insert popup: the theme's style of each name, or the popup's own where no theme is loaded or the
 * theme defines none of the name.
 */
public class PopupColors {
    public Color getPillBackground() {
        return get("Pill Background");
    }

    public Color getFooterBackground() {
        return get("Footer Background");
    }

    public Color getSecondaryTextColor() {
        return get("Secondary Text");
    }

    public Color getTagColor() {
        return get("Tag");
    }

    /** The style of the name. */
    public Style get(String name) {
        final AppContext context = AppContext.getInstance();
        final Theme theme = context == null ? null : context.getTheme();
        if (theme != null && theme.getStyles().containsKey(name)) {
            return theme.getStyles().get(name);
        }
        return Style.create(name, fallback(name));
    }

    private static ObjectValue fallback(String name) {
        switch (name) {
            case "Pill Background":
                return new ObjectValue(0.22f, 0.22f, 0.22f);
            case "Footer Background":
                return new ObjectValue(0.16f, 0.16f, 0.16f);
            case "Secondary Text":
                return new ObjectValue(0.6f, 0.6f, 0.6f);
            case "Tag":
                return new ObjectValue(0.95f, 0.6f, 0.2f);
            default:
                return new ObjectValue(0.4f, 0.4f, 0.4f);
        }
    }
}
