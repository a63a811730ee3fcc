package unnamed;

/** The type of the nodes of the model. */
public interface ModelNodeKind {
}
