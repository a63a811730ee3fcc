/*
 * A label that shows a translated key, with an icon drawn at its left edge, centred vertically,
 * and the text shifted right by 16 plus a settable gap.
 */
package unnamed;

/** The title of a tab of the insert popup: the tab kind's icon and its translated name, with a gap between. */
public class SearchItem extends Label {
    private String iconPath;
    private Color iconColor;
    private int iconGap;

    /**
     * The key is translated once here; the icon colour stays null and the gap 0 until they are
     * set.
     */
    public static SearchItem create(String key, String iconPath) {
        final SearchItem item = new SearchItem();
        item.setText(FocusContext.translate(key));
        item.iconPath = iconPath;
        return item;
    }

    protected SearchItem() {
    }

    public String getIconPath() {
        return iconPath;
    }

    public Color getIconColor() {
        return iconColor;
    }

    public void setIconColor(Color iconColor) {
        this.iconColor = iconColor;
    }

    public int getIconGap() {
        return iconGap;
    }

    public void setIconGap(int iconGap) {
        this.iconGap = iconGap;
        // The left margin becomes 16 plus the gap and the other three margins are kept, so a gap
        // of 4 gives a left margin of 20.
        setMargins(16 + iconGap, getTopMargin(), getRightMargin(), getBottomMargin());
    }

    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        // With no colour set, the icon takes IconButton's foreground.
        final ObjectValue color = iconColor != null ? iconColor.getColor() : IconButton.foreground();
        graphics.drawIcon(0, getHeight() / 2.0, iconPath, color, true, com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
        graphics.save();
        graphics.translate(16 + iconGap, 0);
        super.render(graphics);
        graphics.restore();
    }
}
