package unnamed;

/**
 * The look of a button, known by name: its background, how it shows the focus, and the style and color of its
 * label. A button style is a style of the theme, so it is found by name like the others.
 */
public class ButtonStyle extends Style {
    /** The style and color of a button's label. */
    public static class Label {
        private Style style;
        private Style color;

        public Style getStyle() {
            return style;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        public Style getColor() {
            return color;
        }

        public void setColor(Style color) {
            this.color = color;
        }
    }

    private final Label label = new Label();
    private Style background;
    private FocusInfo focusStyle;

    protected ButtonStyle(String name) {
        super(name, null);
    }

    /** A button style of the name for the theme; its parts are set by the theme's style builders. */
    public static ButtonStyle create(String name, ThemeContext context) {
        if (context == null) {
            throw new IllegalArgumentException("A button style is made for a theme");
        }
        return new ButtonStyle(name);
    }

    private String icon;

    /** The icon file the button shows, or null. */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Label getLabel() {
        return label;
    }

    public Style getBackground() {
        return background;
    }

    public void setBackground(Style background) {
        this.background = background;
    }

    public FocusInfo getFocusStyle() {
        return focusStyle;
    }

    public void setFocusStyle(FocusInfo focusStyle) {
        this.focusStyle = focusStyle;
    }
}
