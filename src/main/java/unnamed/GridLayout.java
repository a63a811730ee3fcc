package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out widgets in cells of columns and rows, with spacing between the columns and between the rows. A layout
 * that takes its gaps from the grid puts the grid's column spacing between its widgets.
 */
public class GridLayout extends Panel implements SizeProvider {
    private final Axis columns = new Axis();
    private final Axis rows = new Axis();
    private final List<Cell> cells = new ArrayList<>();

    protected GridLayout() {
    }

    public static GridLayout create() {
        return new GridLayout();
    }

    public static GridLayout createDefault() {
        return create();
    }

    public Axis getColumns() {
        return columns;
    }

    public Axis getRows() {
        return rows;
    }

    /** Puts the widget in the cell of the column and row, in place of the widget that was there. */
    public void add(Widget widget, int column, int row) {
        assert Assert.check(widget != null && column >= 0 && row >= 0);
        Widget old = getWidget(column, row);
        if (old != null) {
            remove(old);
        }
        cells.add(new Cell(widget, column, row));
        columns.count = Math.max(columns.count, column + 1);
        rows.count = Math.max(rows.count, row + 1);
        if (widget instanceof Panel) {
            ((Panel) widget).setParent(this);
        }
    }

    /** Adds the widget in the first column of a new row. */
    public void add(Widget widget) {
        add(widget, 0, rows.count);
    }

    public void remove(Widget widget) {
        if (cells.removeIf(cell -> cell.widget == widget) && widget instanceof Panel) {
            ((Panel) widget).setParent(null);
        }
    }

    /** The widget in the cell, or null. */
    public Widget getWidget(int column, int row) {
        for (Cell cell : cells) {
            if (cell.column == column && cell.row == row) {
                return cell.widget;
            }
        }
        return null;
    }

    /** The length of the column or row: the largest preferred length of its widgets. */
    private long lengthOf(com.drarovan.base.geom.Orientation orientation, int index) {
        long length = 0;
        for (Cell cell : cells) {
            if ((orientation.isHorizontal() ? cell.column : cell.row) == index && cell.widget.isVisible()) {
                length = Math.max(length, cell.widget.getPreferredLength(orientation));
            }
        }
        return length;
    }

    /** The lengths of the columns (or rows) with the spacing between them. */
    private long totalLength(com.drarovan.base.geom.Orientation orientation) {
        Axis axis = orientation.isHorizontal() ? columns : rows;
        long total = Math.max(0, axis.count - 1) * (long) axis.spacing;
        for (int i = 0; i < axis.count; i++) {
            total += lengthOf(orientation, i);
        }
        return total;
    }

    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        return totalLength(orientation);
    }

    @Override
    public long getMinimumLength(com.drarovan.base.geom.Orientation orientation) {
        return totalLength(orientation);
    }

    /** Places the columns (or rows) one after the other, the grid centered in the room it is given. */
    @Override
    public void place(com.drarovan.base.geom.Orientation orientation, long position, long length) {
        super.place(orientation, position, length);
        Axis axis = orientation.isHorizontal() ? columns : rows;
        long start = Math.max(0L, (length - totalLength(orientation)) / 2);
        for (int i = 0; i < axis.count; i++) {
            long size = lengthOf(orientation, i);
            for (Cell cell : cells) {
                if ((orientation.isHorizontal() ? cell.column : cell.row) == i) {
                    cell.widget.place(orientation, start, size);
                }
            }
            start += size + axis.spacing;
        }
    }

    /** Paints the widgets of the cells. */
    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        for (Cell cell : cells) {
            if (cell.widget.isVisible()) {
                graphics.save();
                graphics.translate(cell.widget.getX(), cell.widget.getY());
                cell.widget.render(graphics);
                graphics.restore();
            }
        }
    }

    /** The visible widget whose cell holds the point, or null. */
    private Widget widgetAt(double x, double y) {
        for (Cell cell : cells) {
            Widget w = cell.widget;
            if (w.isVisible() && w.containsPoint(x - w.getX(), y - w.getY())) {
                return w;
            }
        }
        return null;
    }

    @Override
    public boolean mousePressed(double x, double y) {
        Widget w = widgetAt(x, y);
        return w != null && w.mousePressed(x - w.getX(), y - w.getY());
    }

    @Override
    public boolean mouseReleased(double x, double y) {
        Widget w = widgetAt(x, y);
        return w != null && w.mouseReleased(x - w.getX(), y - w.getY());
    }

    /** The grid's column spacing, at the scale of the layout asking. */
    @Override
    public long computeGap(int spacing, float spacingScale) {
        return Math.round(columns.getSpacing() * spacingScale);
    }

    /** The columns or the rows of a grid: how many there are and the spacing between them. */
    public static class Axis {
        private int count;
        private int spacing;

        public int getCount() {
            return count;
        }

        public int getSpacing() {
            return spacing;
        }

        public void setSpacing(int spacing) {
            assert Assert.check(spacing >= 0);
            this.spacing = spacing;
        }
    }

    private static final class Cell {
        final Widget widget;
        final int column;
        final int row;

        Cell(Widget widget, int column, int row) {
            this.widget = widget;
            this.column = column;
            this.row = row;
        }
    }
}
