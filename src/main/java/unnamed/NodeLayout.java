package unnamed;

/** How a node lays out its children. */
public interface NodeLayout {
}
