package unnamed;

import com.drarovan.ramona.core.Property;

/**
 * A button of the insert popup with an icon or a label (fold the popup, pin a device, filter by a folder). Its button
 * is bound to a setting: a press toggles it. Its state shows the value it is bound to as pressed or not.
 */
public class Folder extends Label {
    private String iconPath;
    private ButtonStyle buttonStyle;
    private Object setting;
    private boolean pressed;

    public static Folder create() {
        return new Folder();
    }

    public static Folder createLabeled(String label) {
        final Folder folder = new Folder();
        folder.setText(label);
        return folder;
    }

    protected Folder() {
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public ButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    /** The theme's style of the button, or null for the standard button where the theme has none. */
    public void setButtonStyle(ButtonStyle buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public void setTooltipText(String text) {
        setTooltip(text);
    }

    /** The button as a property: bound to a setting, a press of the button toggles the setting. */
    public Property getButton() {
        return source -> setting = source;
    }

    /** The pressed look as a property: bound to a value, the button looks pressed while the value is true. */
    public Property stateProperty() {
        return source -> ObservableSetting.follow(source, value -> {
            pressed = Boolean.TRUE.equals(value);
            refresh();
        });
    }

    public boolean isPressed() {
        return pressed;
    }

    /** Presses the button: the setting it is bound to is toggled. */
    public void press() {
        if (setting instanceof BooleanSetting) {
            ((BooleanSetting) setting).toggle();
        } else if (setting instanceof ValueSource) {
            ((ValueSource) setting).setCurrentValue(!ObservableSetting.isTrue(setting));
        }
    }

    @Override
    public boolean mousePressed(double x, double y) {
        press();
        return true;
    }

    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        if (pressed || buttonStyle != null && buttonStyle.getBackground() != null) {
            graphics.setColor(pressed ? IconButton.foreground() : buttonStyle.getBackground().getColor());
            graphics.fillRoundedRectangle(0, 0, getWidth(), getHeight(), 3);
        }
        if (iconPath != null) {
            graphics.drawIcon(getWidth() / 2.0, getHeight() / 2.0, iconPath, IconButton.foreground(), true,
                    com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
        }
        super.render(graphics);
    }
}
