package unnamed;

/** The type of the items a list shows. */
public interface ListItemKind {
}
