package unnamed;

/**
 * The look of a field of the grid settings (as "Adaptive Grid Field"): its text style, border style, focus and the
 * font of its value. Made with {@link #create(String, ThemeContext)}, which gives it the theme's text and border
 * styles ("Grid Field Text", "Grid Field Border"); it is registered with the theme by name.
 */
public class GridField implements ThemeElement {
    /** A style of the field as the theme gives it. */
    public static final class Slot<T> {
        private final T value;

        Slot(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }

    /** Makes a grid field in a theme. */
    public static final class Builder {
        private final String name;
        private final ThemeContext context;

        Builder(String name, ThemeContext context) {
            this.name = name;
            this.context = context;
        }

        public GridField build() {
            final StyleRegistry styles = context.getStyleRegistry();
            final Style border = styles.getStyle("Grid Field Border");
            return new GridField(name, styles.getStyle("Grid Field Text"), border instanceof BorderStyle
                ? (BorderStyle) border : new BorderStyle(border.getName(), border.getValue()));
        }
    }

    private final String name;
    private final Slot<Style> themeTextStyle;
    private final Slot<BorderStyle> themeBorderStyle;
    private Style textStyle;
    private BorderStyle borderStyle;
    private FocusPayload focus;
    private GridFont font;

    private GridField(String name, Style textStyle, BorderStyle borderStyle) {
        this.name = name;
        themeTextStyle = new Slot<>(textStyle);
        themeBorderStyle = new Slot<>(borderStyle);
    }

    public static Builder create(String name, ThemeContext context) {
        return new Builder(name, context);
    }

    @Override
    public String getName() {
        return name;
    }

    /** The text style the theme gives the field. */
    public Slot<Style> getTextStyle() {
        return themeTextStyle;
    }

    /** The border style the theme gives the field. */
    public Slot<BorderStyle> getBorderStyle() {
        return themeBorderStyle;
    }

    /** The text style the field is drawn with. */
    public Style getFieldTextStyle() {
        return textStyle;
    }

    public void setTextStyle(Style textStyle) {
        this.textStyle = textStyle;
    }

    /** The border style the field is drawn with. */
    public BorderStyle getFieldBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    public FocusPayload getFocus() {
        return focus;
    }

    public void setFocus(FocusPayload focus) {
        this.focus = focus;
    }

    public GridFont getFont() {
        return font;
    }

    public void setFont(GridFont font) {
        this.font = font;
    }
}
