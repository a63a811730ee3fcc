package unnamed;

/** The type of the items a list sorts. */
public interface SortableItemKind {
}
