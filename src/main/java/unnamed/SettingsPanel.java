package unnamed;

import com.drarovan.flt.widget.theme.ThemeContext;

/** The look of a panel of settings, known by name: a box with a title, its padding, background and focus. */
public class SettingsPanel extends BoxStyle {
    /** The title of a settings panel: the style it is written in. */
    public static class Title {
        private Style style;

        public Style getStyle() {
            return style;
        }

        public void setStyle(Style style) {
            this.style = style;
        }
    }

    private final Title title = new Title();

    protected SettingsPanel(String name) {
        super(name);
    }

    /** A settings panel of the name for the theme; the theme's parts set its looks. */
    public static SettingsPanel create(String name, ThemeContext context) {
        if (context == null) {
            throw new IllegalArgumentException("The settings panel " + name + " is made in a theme");
        }
        return new SettingsPanel(name);
    }

    public Title getTitle() {
        return title;
    }

    public void setLeftPadding(int padding) {
        getPadding().setLeft(padding);
    }

    public void setTopPadding(int padding) {
        getPadding().setTop(padding);
    }

    public void setRightPadding(int padding) {
        getPadding().setRight(padding);
    }

    public void setBottomPadding(int padding) {
        getPadding().setBottom(padding);
    }

    /** Paints the panel in the color of the style. */
    public void setBackground(Style style) {
        setBackground(new Fill(style));
    }
}
