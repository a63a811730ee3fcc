package unnamed;

/** Makes the button styles of a theme, registered with its builder under their names. */
public final class ButtonStyles {
    private ButtonStyles() {
    }

    /** A button style of the name that shows the icon. */
    public static ButtonStyle create(String name, String icon, com.drarovan.flt.widget.theme.ThemeBuilder builder) {
        ButtonStyle style = ButtonStyle.create(name, builder);
        style.setIcon(icon);
        builder.buttonStyles().put(name, style);
        return style;
    }

    /**
     * A button style with the theme's default look; it is registered under its name once it has one
     * ({@link ButtonStyle#setName}).
     */
    public static ButtonStyle createDefault(com.drarovan.flt.widget.theme.ThemeBuilder builder) {
        ButtonStyle style = ButtonStyle.create("", builder);
        builder.buttonStyles().adopt(style);
        return style;
    }
}
