package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Lays out widgets in cells of columns and rows, with spacing between the columns and between the rows. */
public class GridLayout extends Panel {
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
