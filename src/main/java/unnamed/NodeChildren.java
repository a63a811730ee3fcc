package unnamed;

/** The children of a node. */
public interface NodeChildren {
}
