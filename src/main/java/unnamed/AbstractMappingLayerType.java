package unnamed;

/** The type of an {@link AbstractMappingLayer}. */
public abstract class AbstractMappingLayerType extends MappingNodeType {
    protected AbstractMappingLayerType(String name, int id) {
        super(name, id);
    }
}
