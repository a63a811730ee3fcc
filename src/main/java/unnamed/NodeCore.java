package unnamed;

/** The part of a node that its {@link NodeBase} creates: the node as an object of the model, a list item and a type. */
public abstract class NodeCore extends ObjectBase implements ListItem, NodeType, CoreBase {
    protected NodeCore() {
    }
}
