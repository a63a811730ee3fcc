package unnamed;

/** A browser that shows its session in columns of a column type. */
public interface BrowserSource {
    ColumnType getColumnType();
}
