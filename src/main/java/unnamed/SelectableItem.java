package unnamed;

/** A tab of a selection state: its icon and the widget shown while it is selected. */
public class SelectableItem {
    private final IconRef icon;
    private final Widget widget;

    public SelectableItem(IconRef icon, Widget widget) {
        this.icon = icon;
        this.widget = widget;
    }

    public IconRef getIcon() {
        return icon;
    }

    public Widget getWidget() {
        return widget;
    }
}
