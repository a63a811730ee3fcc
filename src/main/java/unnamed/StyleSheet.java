package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.widget.theme.Theme;

/**
 * What widgets are painted and measured with: the fonts by name ("Bold", "Regular"), the named colors ("Transparent"
 * and the theme's), the metrics of fields, and the panel style of the theme in use.
 */
public class StyleSheet {
    private static final Metrics METRICS = new Metrics();

    private final Theme theme;

    public StyleSheet(Theme theme) {
        this.theme = theme;
    }

    /** The style sheet of the theme in use. */
    public static StyleSheet current() {
        final AppContext context = AppContext.getInstance();
        return new StyleSheet(context == null ? null : context.getTheme());
    }

    public Metrics getMetrics() {
        return METRICS;
    }

    public Fonts getFonts() {
        return new Fonts();
    }

    public Colors getColors() {
        return new Colors();
    }

    /** The background of panels: the theme's "Panel Background", or its background where it has none. */
    public Style panelStyle() {
        if (theme.getStyles().containsKey("Panel Background")) {
            return theme.getStyles().getPanelBackground();
        }
        return theme.getStyles().get("Background");
    }

    /** Sizes of fields, in points. */
    public static final class Metrics {
        /** The width of a field showing a time as bars, beats and sixteenths. */
        public int timeFieldWidth() {
            return 90;
        }
    }

    /** Fonts by weight name: "Bold" and "Regular", in the standard size. */
    public final class Fonts {
        public FontStyle get(String name) {
            final Font font = new Font("Dialog", TextSizes.standard().resolve(13), name.equalsIgnoreCase("Bold"));
            return () -> font;
        }
    }

    /** Colors by name: "Transparent", else the theme's style of the name. */
    public final class Colors {
        public Object get(String name) {
            if (name.equals(BackgroundStyle.TRANSPARENT.getName())) {
                return BackgroundStyle.TRANSPARENT;
            }
            return theme.getStyles().get(name);
        }
    }
}
