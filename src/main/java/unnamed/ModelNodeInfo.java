package unnamed;

/** What the implementation of a node of the model's description tells of it. */
public interface ModelNodeInfo {
}
