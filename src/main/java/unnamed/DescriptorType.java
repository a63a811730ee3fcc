package unnamed;

/**
 * What describes the type of a model object: the type descriptors ({@link Host}) are.
 */
public interface DescriptorType {
}
