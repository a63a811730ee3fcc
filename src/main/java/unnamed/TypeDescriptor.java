package unnamed;

/**
 * Describes a model type: the owner of fields, members and collections.
 */
public interface TypeDescriptor {
   ModelType getModelType();
}
