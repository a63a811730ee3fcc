package unnamed;

/** A source node a mapping layer is made from: the model side of a controller mapping (see {@link MappingSource}). */
public interface SourceItem extends SourceNode {
}
