package unnamed;

/** A node of the mappings of a controller to the program: a mapping of a CC, a note or the pitch bend. */
public interface MappingNode extends ModelComponent {
    MappingNodeType getMappingNodeType();

    MappingNode copyMappingNode();
}
