package unnamed;

/** A column of a browsing session that the column browser keeps but does not show (no toggle, no view). */
public interface HiddenColumn extends ColumnData {
}
