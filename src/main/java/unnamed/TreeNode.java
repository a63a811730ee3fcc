package unnamed;

import java.util.Objects;

/** An item of a tree: a value of the model and the node of its parent (null at the root). */
public final class TreeNode {
    private final TreeNode parent;
    private final Object value;

    /** The root node of the value. */
    public TreeNode(Object value) {
        this(null, value);
    }

    public TreeNode(TreeNode parent, Object value) {
        this.parent = parent;
        this.value = value;
    }

    public TreeNode getParent() {
        return parent;
    }

    public Object getValue() {
        return value;
    }

    /** Nodes are the same item when they show the same value under the same parent. */
    @Override
    public boolean equals(Object other) {
        return other instanceof TreeNode && ((TreeNode) other).value == value
                && Objects.equals(((TreeNode) other).parent, parent);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(value) * 31 + Objects.hashCode(parent);
    }
}
