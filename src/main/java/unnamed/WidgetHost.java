package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.widget.theme.Theme;

/**
 * What a widget of the library browser takes from the program it is shown in: the theme's font, its button styles
 * by name and the payload focused parts are painted with. Where no theme is loaded the widgets keep their own look.
 */
public final class WidgetHost {
    private static final WidgetHost INSTANCE = new WidgetHost();

    private WidgetHost() {
    }

    public static WidgetHost get() {
        return INSTANCE;
    }

    private static Theme currentTheme() {
        final AppContext context = AppContext.getInstance();
        return context != null ? context.getTheme() : null;
    }

    public ThemeView theme() {
        return new ThemeView();
    }

    public Styles styles() {
        return new Styles();
    }

    /** The payload focused parts are painted with: the theme's focus fill, or the focused state without a theme. */
    public FocusPayload getPayload() {
        final Theme theme = currentTheme();
        return theme != null ? theme.getColors().focus() : FocusState.FOCUSED;
    }

    /** The theme's fonts. */
    public static final class ThemeView {
        /** The font of labels, or null for the label's own where no theme is loaded. */
        public Font font() {
            final Theme theme = currentTheme();
            return theme != null ? theme.font() : null;
        }
    }

    /** The theme's button styles. */
    public static final class Styles {
        /** The button style of the name, or null (the standard button) where the theme defines none of the name. */
        public ButtonStyle get(String name) {
            final Theme theme = currentTheme();
            if (theme == null) {
                return null;
            }
            final Style style;
            try {
                style = theme.getStyle(name);
            } catch (IllegalArgumentException unknown) {
                return null;
            }
            return style instanceof ButtonStyle ? (ButtonStyle) style : null;
        }
    }
}
