package unnamed;

/** The type of the nodes of the model; {@link #INSTANCE} is the type of every {@link AbstractRamonaNode}. */
public class NodeDefaults extends Host implements NodeSpec, NodeMeta, Environment {
    public static final NodeDefaults INSTANCE = new NodeDefaults("node", 0);

    protected NodeDefaults(final String name, final int id) {
        super(name, id);
    }

    @Override
    public Class getJavaClass() {
        return AbstractRamonaNode.class;
    }
}
