package unnamed;

/** How a toggle button looks while it is on, or while it is off: its icon, padding and normal and hovered looks. */
public class ToggleState {
    private String icon;
    private int horizontalPadding = 4;
    private int verticalPadding = 4;
    private final ButtonLook normal = new ButtonLook();
    private final ButtonLook hovered = new ButtonLook();

    /** The icon file, or null for the button's own icon. */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int padding) {
        horizontalPadding = padding;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public void setVerticalPadding(int padding) {
        verticalPadding = padding;
    }

    public ButtonLook normal() {
        return normal;
    }

    public ButtonLook hovered() {
        return hovered;
    }
}
