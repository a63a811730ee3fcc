package unnamed;

/** What a context menu of a selection was opened on: the selected items of a panel. */
public interface SelectionTarget {
}
