package unnamed;

/** The type of a {@link MappingNode}. */
public abstract class MappingNodeType extends ModelComponentType {
    protected MappingNodeType(String name, int id) {
        super(name, id);
    }
}
