package unnamed;

/** The styles of the panels of settings pages, by the names the theme gives them. */
public final class PanelStyles {
    private PanelStyles() {
    }

    /** The style of the column of sections at the side of a page. */
    public static String sidebarStyle() {
        return "Sidebar";
    }

    /** A line between parts of a panel. */
    public static UiComponent separator() {
        UiComponent line = new UiComponent();
        line.setStyle("Separator");
        line.setSize(LayoutSize.FILL);
        return line;
    }
}
