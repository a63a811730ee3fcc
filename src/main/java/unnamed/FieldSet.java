package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * What the insert popup lays its parts out with: the direction of its tab titles, its fonts (small and bold, the
 * theme's family where a theme is loaded) and the theme's button styles by name.
 */
public class FieldSet {
    private static final double SMALL_SIZE = 11;
    private static final double STANDARD_SIZE = 13;

    public Orientation getOrientation() {
        return Orientation.HORIZONTAL;
    }

    public Fonts getFonts() {
        return new Fonts();
    }

    public WidgetHost.Styles getButtonStyles() {
        return WidgetHost.get().styles();
    }

    /** The fonts of the popup. */
    public static final class Fonts {
        private static String family() {
            final Font font = WidgetHost.get().theme().font();
            return font != null ? font.getFamily() : "Dialog";
        }

        public Font getSmallFont() {
            return new Font(family(), SMALL_SIZE, false);
        }

        public Font getBoldFont() {
            return new Font(family(), STANDARD_SIZE, true);
        }
    }
}
