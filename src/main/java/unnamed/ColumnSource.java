package unnamed;

/** A column that a browsing target hands to the rows of the insert popup: a column of the column browser. */
public interface ColumnSource extends ColumnData {
}
