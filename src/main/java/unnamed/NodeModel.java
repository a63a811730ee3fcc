package unnamed;

/** The type of a kind of node: it owns the nodes' model, their children, their layout and the items they show. */
public abstract class NodeModel extends Host implements ModelOwner, NodeChildren, NodeLayout, ItemSource, Environment {
    protected NodeModel(final String name, final int id) {
        super(name, id);
    }
}
