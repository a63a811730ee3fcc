package unnamed;

/** The look of a chooser made of a group of buttons: the style of its buttons. A style of the theme, found by name. */
public class ButtonGroupChooserStyle extends Style {
    private ButtonStyle buttonStyle;

    protected ButtonGroupChooserStyle(String name) {
        super(name, null);
    }

    /** A button group chooser style of the name for the theme; its parts are set by the theme's style builders. */
    public static ButtonGroupChooserStyle create(String name, ThemeContext context) {
        if (context == null) {
            throw new IllegalArgumentException("A button group chooser style is made for a theme");
        }
        return new ButtonGroupChooserStyle(name);
    }

    public ButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public void setButtonStyle(ButtonStyle buttonStyle) {
        this.buttonStyle = buttonStyle;
    }
}
