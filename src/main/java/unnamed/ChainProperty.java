package unnamed;

/**
 * A property holding a chain of devices.
 */
public interface ChainProperty extends ParameterDescriptor {
}
