package unnamed;

/** The look of a chooser (a grid of buttons): its background and the spacing of its columns and rows. */
public class ChooserStyle extends Style {
    private BackgroundPainter background;
    private int columnSpacing;
    private int rowSpacing;

    protected ChooserStyle(String name) {
        super(name, null);
    }

    /** A chooser style of the name, registered with the theme builder. */
    public static ChooserStyle create(String name, com.drarovan.flt.widget.theme.ThemeBuilder builder) {
        ChooserStyle style = new ChooserStyle(name);
        builder.chooserStyles().put(name, style);
        return style;
    }

    public BackgroundPainter getBackgroundPainter() {
        return background;
    }

    public void setBackground(BackgroundPainter background) {
        this.background = background;
    }

    public int getColumnSpacing() {
        return columnSpacing;
    }

    public void setColumnSpacing(int columnSpacing) {
        this.columnSpacing = columnSpacing;
    }

    public int getRowSpacing() {
        return rowSpacing;
    }

    public void setRowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
    }
}
