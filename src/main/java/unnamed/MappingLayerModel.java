package unnamed;

/** A mapping layer of a controller: a mapping node made from a source item, with its type. */
public interface MappingLayerModel extends MappingNode {
    AbstractMappingLayerType getMappingLayerType();

    AbstractMappingLayer copyMappingLayer();

    SourceItem getSourceItem();
}
