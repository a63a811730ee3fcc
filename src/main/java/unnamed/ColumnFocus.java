package unnamed;

/**
 * The column of the column browsers that was shown last: a column browser that is opened again shows the same
 * column first. Nothing is remembered until a column is chosen.
 */
public final class ColumnFocus {
    private static ColumnData current;

    private ColumnFocus() {
    }

    public static synchronized boolean isAvailable() {
        return current != null && current.isValid();
    }

    public static synchronized ColumnData currentColumn() {
        return current;
    }

    /** Remembers the column that is shown now. */
    public static synchronized void setCurrentColumn(ColumnData column) {
        current = column;
    }
}
