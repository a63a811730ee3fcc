package unnamed;

/** Makes the toggle button styles of a theme, registered with its builder under their names. */
public final class ToggleButtonStyles {
    private ToggleButtonStyles() {
    }

    /** A toggle button style of the name that shows the icon (while off and on). */
    public static ToggleButtonStyle create(String name, String icon, com.drarovan.flt.widget.theme.ThemeBuilder builder) {
        ToggleButtonStyle style = ToggleButtonStyle.create(name, builder);
        style.setIcon(icon);
        return style;
    }
}
