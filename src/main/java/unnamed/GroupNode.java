package unnamed;

/** A node of the model that groups other nodes. */
public interface GroupNode {
}
