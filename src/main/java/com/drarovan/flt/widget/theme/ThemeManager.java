package com.drarovan.flt.widget.theme;

import com.drarovan.flt.app.AppContext;

/** The themes of the program's parts: the browser's is the theme the program has loaded. */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    private ThemeManager() {
    }

    public static ThemeManager get() {
        return INSTANCE;
    }

    public BrowserTheme getBrowserTheme() {
        return new BrowserTheme();
    }

    /** The theme of the browser. */
    public static final class BrowserTheme {
        /** The loaded theme, or null where none is loaded. */
        public unnamed.Theme getStyle() {
            final AppContext context = AppContext.getInstance();
            final Theme theme = context == null ? null : context.getTheme();
            if (theme == null || theme instanceof unnamed.Theme) {
                return (unnamed.Theme) theme;
            }
            return new unnamed.Theme(theme.getStyles());
        }
    }
}
