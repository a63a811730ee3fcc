package unnamed;

/**
 * Describes a parameter of a model object.
 */
public interface ParameterDescriptor extends ModelProperty, Environment {
}
