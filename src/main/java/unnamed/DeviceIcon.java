package unnamed;

import com.drarovan.ramona.core.Property;

/** The icon of a device, a location or a tag in a result row; its icon and tooltip can follow values. */
public class DeviceIcon extends Panel {
    private String iconPath;
    private Color iconColor;

    public static DeviceIcon createDefault() {
        return new DeviceIcon();
    }

    public static DeviceIcon create(String iconPath) {
        final DeviceIcon icon = new DeviceIcon();
        icon.iconPath = iconPath;
        return icon;
    }

    protected DeviceIcon() {
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
        refresh();
    }

    public Color getIconColor() {
        return iconColor;
    }

    public void setIconColor(Color iconColor) {
        this.iconColor = iconColor;
    }

    /** The icon as a property: bound to a value, the icon shows the path the value holds. */
    public Property iconProperty() {
        return source -> ObservableSetting.follow(source, value -> setIconPath(value == null ? null : value.toString()));
    }

    /** The tooltip as a property: bound to a value, the tooltip says its text. */
    public Property tooltipProperty() {
        return source -> ObservableSetting.follow(source, value -> setTooltip(value == null ? null : value.toString()));
    }

    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        return iconPath == null ? 0 : 16;
    }

    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        if (iconPath == null) {
            return;
        }
        final ObjectValue color = iconColor != null ? iconColor.getColor() : IconButton.foreground();
        graphics.drawIcon(0, getHeight() / 2.0, iconPath, color, true, com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
    }
}
