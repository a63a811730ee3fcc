/*
 * Describes a row or column of children a fixed spacing apart; direction and spacing never change
 * after construction. The row and column factories fix the direction, then hand off to filled,
 * which adds the children in argument order. The emptyColumn factory leaves the panel for the
 * caller to fill.
 */
package unnamed;

/** Components one after another in a row or a column, a spacing apart. */
public class FlowPanel extends UiComponent {
    private final boolean horizontal;
    private final int spacing;

    protected FlowPanel(boolean horizontal, int spacing) {
        this.horizontal = horizontal;
        this.spacing = spacing;
    }

    public static FlowPanel emptyColumn(int spacing) {
        return new FlowPanel(false, spacing);
    }

    public static FlowPanel column(int spacing, Widget... children) {
        return filled(new FlowPanel(false, spacing), children);
    }

    public static FlowPanel row(int spacing, Widget... children) {
        return filled(new FlowPanel(true, spacing), children);
    }

    /**
     * An empty children array returns the panel with no children.
     */
    private static FlowPanel filled(FlowPanel panel, Widget[] children) {
        for (Widget child : children) {
            panel.add(child);
        }
        return panel;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public int getSpacing() {
        return spacing;
    }
}
