package unnamed;

/** The look of a chooser that pops up a list: the look of its items. A style of the theme, found by name. */
public class PopupChooserStyle extends Style {
    /** The look of the items of the list: the color they are shown in. */
    public static class ItemStyle {
        private FocusPayload color;

        public FocusPayload getColor() {
            return color;
        }

        public void setColor(FocusPayload color) {
            this.color = color;
        }
    }

    private final ItemStyle itemStyle = new ItemStyle();

    protected PopupChooserStyle(String name) {
        super(name, null);
    }

    /** A popup chooser style of the name for the theme; its parts are set by the theme's style builders. */
    public static PopupChooserStyle create(String name, ThemeContext context) {
        if (context == null) {
            throw new IllegalArgumentException("A popup chooser style is made for a theme");
        }
        return new PopupChooserStyle(name);
    }

    public ItemStyle getItemStyle() {
        return itemStyle;
    }
}
