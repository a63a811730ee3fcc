package unnamed;

/** A column of a tree table: its title and how it shows an item (text, color, cell painting). */
public class TreeColumn {
    private final String title;
    private final boolean expands;
    private TextProvider textProvider;
    private TrackCellRenderer cellRenderer;
    private ColorProvider colorProvider;

    protected TreeColumn(String title, boolean expands) {
        this.title = title;
        this.expands = expands;
    }

    /** A column with the title; an expanding column takes the room the others leave. */
    public static TreeColumn create(String title, boolean expands) {
        return new TreeColumn(title, expands);
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanding() {
        return expands;
    }

    public void setTextProvider(TextProvider textProvider) {
        this.textProvider = textProvider;
    }

    /** The text the column shows for the item. */
    public String getText(Object item) {
        return textProvider == null ? String.valueOf(item) : textProvider.getText(item).getText();
    }

    public void setCellRenderer(TrackCellRenderer cellRenderer) {
        this.cellRenderer = cellRenderer;
    }

    public TrackCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    public void setColorProvider(ColorProvider colorProvider) {
        this.colorProvider = colorProvider;
    }

    /** The color the column shows the item with, or null. */
    public Style getColor(Object item) {
        return colorProvider == null ? null : colorProvider.getColor(item);
    }
}
