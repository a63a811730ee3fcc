package unnamed;

import com.drarovan.graphics.Color;

/**
 * The grid of a theme: the color of its columns (the strong lines) and of its rows (the weak lines), and the elements
 * registered with it (as the fonts of the grid's values).
 */
public class GridDefinition extends ThemeElements {
    /** A kind of line of the grid: its color. */
    public static final class Lines {
        private final Color color;

        Lines(Color color) {
            this.color = color;
        }

        public Color getValue() {
            return color;
        }
    }

    private final Lines columns;
    private final Lines rows;

    public GridDefinition(Color columns, Color rows) {
        this.columns = new Lines(columns);
        this.rows = new Lines(rows);
    }

    public Lines getColumns() {
        return columns;
    }

    public Lines getRows() {
        return rows;
    }
}
