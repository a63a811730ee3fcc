package unnamed;

/**
 * Describes a property through which a model object owns another.
 */
public interface PropertyDescriptor extends ModelProperty {
}
