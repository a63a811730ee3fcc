package unnamed;

/**
 * The program's theme: the styles widgets are made with, by name. Widgets that are not handed a theme use the
 * current one.
 */
public class Theme extends com.drarovan.flt.widget.theme.Theme {
    private static Theme current;

    public Theme(StyleRegistry styles) {
        super(styles);
    }

    /** The current theme of the program. */
    public static synchronized Theme getTheme() {
        if (current == null) {
            throw new IllegalStateException("No theme is set");
        }
        return current;
    }

    public static synchronized void setTheme(Theme theme) {
        current = theme;
    }
}
