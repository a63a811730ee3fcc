package unnamed;

/**
 * The base of the item adapters of a tree: the adapter of the node the tree starts at. It takes the node and the
 * items that are targets already, and opens an item that is a target to itself; sub classes say which other items
 * they take and what those open to.
 */
public abstract class BaseItemAdapter implements ItemAdapter {
    private final Object node;

    protected BaseItemAdapter(Object node) {
        this.node = node;
    }

    @Override
    public boolean accepts(Object what) {
        return what != null && (what == node || what instanceof ItemTarget);
    }

    @Override
    public boolean isHidden(Object item) {
        return false;
    }

    @Override
    public boolean isLeaf(Object item) {
        return toTarget(item) == null;
    }

    @Override
    public Target getTarget(Object item) {
        return toTarget(item);
    }

    /** What the item opens to: itself when it is a target (a folder), else nothing (a leaf). */
    public ItemTarget toTarget(Object node) {
        return node instanceof ItemTarget ? (ItemTarget) node : null;
    }
}
