package unnamed;

/** A table of the properties of the atoms of a device, each with its {@link PropertyAccessor}. */
public interface PropertyTable {
}
