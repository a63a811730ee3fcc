package unnamed;

/** A node of the model's description together with its implementation. */
public interface ModelNodeImpl extends ModelNode {
}
