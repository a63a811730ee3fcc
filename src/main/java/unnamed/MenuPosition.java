/*
 * Holds the point where a menu opens, in the given widget's coordinates; MenuHost passes the
 * widget, x and y to the popup window.
 */
package unnamed;

/** Where a menu opens: a point in a widget's coordinates. */
public class MenuPosition {
    private final Widget widget;
    private final long x;
    private final long y;

    public MenuPosition(Widget widget, long x, long y) {
        this.widget = widget;
        this.x = x;
        this.y = y;
    }

    public Widget getWidget() {
        return widget;
    }

    public long getX() {
        return x;
    }

    public long getY() {
        return y;
    }

    @Override
    public String toString() {
        // Leaves the widget out.
        return "MenuPosition[" + x + ", " + y + "]";
    }
}
