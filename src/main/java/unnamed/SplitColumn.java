package unnamed;

/**
 * A column of a splitter browser that sits in its splitter: only such columns can be collapsed there, the other
 * columns of the browser stay open.
 */
public interface SplitColumn extends ColumnData {
}
